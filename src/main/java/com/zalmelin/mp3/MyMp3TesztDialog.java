/*
 * Modal dialog that asks for the directory holding the mp3 audio files before reading starts. The
 * constructor fills the path field from the "MP3_DIR" system data property and lays out an HTML
 * notice, a path row with a ".." chooser button, and two buttons of equal width. actionPerformed
 * handles all three buttons. OK trims and unquotes the path, requires that the directory exists
 * and contains one specific Matthew mp3 file, writes the path back to "MP3_DIR", sets ok and hides
 * the dialog. The ".." button opens a directories-only JFileChooser and copies the chosen path
 * into the field; callers read ok once the dialog is hidden.
 */
package com.zalmelin.mp3;

import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyUtil;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class MyMp3TesztDialog extends MyDialog implements ActionListener{
	
	MyButton okButton,cancelButton;
	MyTextField fileNameTextField;
	private MyButton fileChooserButton;
	private JFileChooser fileChooser=null;
	/**
	 * Action command that marks the chooser button; actionPerformed compares against it to decide
	 * whether to open the chooser.
	 */
	private String PATH="PATH";
	
    /**
     * Set to true only after the OK checks pass; cancelling or closing the dialog leaves it false.
     */
    boolean ok=false;
	
	public MyMp3TesztDialog() throws Throwable{
		super(BibleUtil.zalmeLin,MyUtil.fordit("Start reading")
				,true);
	
		Container contentPane=getContentPane();
		
		//Init
		String dir=BibleUtil.sysDataProperties.getProperty("MP3_DIR","");
		
		fileNameTextField=new MyTextField(30);
		fileNameTextField.setText(dir);
		
		fileChooserButton=new MyButton("..");
		fileChooserButton.setActionCommand(PATH);
		fileChooserButton.addActionListener(this);
		// Preferred, minimum and maximum sizes are all pinned to 21x21 pixels so the layout keeps
		// the button square and small.
		Dimension fc_dim=new Dimension(21,21);
		fileChooserButton.setPreferredSize(fc_dim);
		fileChooserButton.setMaximumSize(fc_dim);
		fileChooserButton.setMinimumSize(fc_dim);

		//text
		String text;
		text="Figyelem! Ez egy kísérleti, még be nem fejezett funkció!"+"<br>";
		text+="Célja, hogy élvezetesebb legyen a Bibliával való foglalkozás."+"<br>";
		text+="Lényege, hogy ha már korábban a www.audiobiblia.hu weboldalról hanganyagokat vásárolt, "
				+"akkor most eggyel több lehetősége van felhasználni, mert itt a programban is le tudja játszani."+"<br>";
		text+="A Biblia panelen teljes fejezeteket, a keresés és a könyvjelző paneleken pedig a kigyűjtött verseket olvassa fel a program."
				+"<br>"+"<br>";
		text+="Jelenleg csak a www.audiobiblia.hu -ról letöltött mp3 fájlokat tudja kezelni a program. "
				+ "(Azok közül is csak a Máté, Márk, Lukács, János evangéliumokat)"
				+" Későbbiekben a teljes Újszövetséget, Ószövetség meglévő hanganyagait, a 2 CD-s mp3 verziót"
				+" és a a korábbi verziójú Hangos Biblia CD teljes Újszövetség hanganyagait is támogatni szeretnénk."+"<br>"+"<br>";
		text+="Még előfordulnak pontatlanságok a vers kezdetének meghatározásában, de ezeket javítani fogjuk."+"<br>";
		text+="Mindezek ellenére úgy gondoljuk, hogy ez a funkció ebben a még be nem fejezett állapotában is "
				+"hasznos tud lenni a Biblia olvasása és tanulmányozása közben.";
		
		
		// Basic panel
		GridBagConstraints gbc=new GridBagConstraints();
		JPanel basePanel=new JPanel(new GridBagLayout());

		MyUtil.gbcInit(gbc);			
			gbc.gridy=0;
			gbc.gridx=0;
			gbc.weightx=0;
			gbc.weighty=0;  
			gbc.insets=new Insets(15,15,0,0); 
			gbc.anchor=GridBagConstraints.EAST; 
			gbc.gridwidth=GridBagConstraints.REMAINDER;
			gbc.fill=GridBagConstraints.HORIZONTAL;
			// The 400px body width makes the JLabel wrap the long notice text instead of laying it
			// out as one very wide line.
			basePanel.add(new JLabel("<html><body style='width: 400px'>"+text+"</body></html>")
						,gbc);
		gbc.fill=GridBagConstraints.NONE;
		gbc.gridwidth=1; 
		gbc.anchor=GridBagConstraints.WEST;

			// Rows 1 to 4 are empty; GridBagLayout gives empty rows no height, so only the
			// relative order of 0, 5 and 6 matters.
			gbc.gridy=5;
			gbc.gridx=0;
			gbc.weightx=0;
			gbc.weighty=0; 
			gbc.insets=new Insets(15,15,0,0); 
			gbc.anchor=GridBagConstraints.WEST; 
			gbc.gridwidth=GridBagConstraints.REMAINDER;
			basePanel.add(new JLabel("Kérem adja meg azt a könyvtárat, ahol az mp3 hanganyagok találhatók:")
				,gbc);
			
			gbc.gridwidth=1; 
			gbc.anchor=GridBagConstraints.WEST;
			gbc.gridy=6;
			gbc.gridx=0;
			gbc.weightx=0;
			gbc.weighty=0; 
			gbc.insets=new Insets(15,15,0,0); 
			gbc.anchor=GridBagConstraints.EAST; 
			basePanel.add(new JLabel(MyUtil.fordit("File path:"))
							,gbc);

			gbc.anchor=GridBagConstraints.WEST;
			gbc.gridy=6;
			gbc.gridx=1;
			gbc.weightx=1;
			gbc.weighty=0; 
			gbc.insets=new Insets(15,5,0,5); 
			gbc.fill=GridBagConstraints.HORIZONTAL;
			// weightx=1 on the text field gives it all extra horizontal space, while the label and
			// the ".." button keep their own widths.
			basePanel.add(fileNameTextField
							,gbc);

			gbc.fill=GridBagConstraints.NONE;
			gbc.gridy=6;
			gbc.gridx=2;
			gbc.weightx=0;
			gbc.weighty=0; 
			gbc.insets=new Insets(15,0,0,15); 
			basePanel.add(fileChooserButton
							,gbc);

		//Button panel
		JPanel buttonPanel1=new JPanel(new FlowLayout(FlowLayout.CENTER,20,5));
		okButton=new MyButton(MyUtil.fordit("Start reading"),MyUtil.getOkIcon());
		buttonPanel1.add(okButton);

		cancelButton=new MyButton(MyUtil.fordit("Cancel"),MyUtil.getCancelIcon());
		buttonPanel1.add(cancelButton);

		// Both buttons get the larger preferred width and OK's height. For example, OK at 120 and
		// Cancel at 90 pixels both become 120 wide.
		int i;
		i=okButton.getPreferredSize().width;
		if(i<cancelButton.getPreferredSize().width)
			 i=cancelButton.getPreferredSize().width;
		Dimension d=new Dimension(i,okButton.getPreferredSize().height);
		okButton.setPreferredSize(d);
		okButton.setMaximumSize(d);
		okButton.setMinimumSize(d);
		cancelButton.setPreferredSize(d);
		cancelButton.setMaximumSize(d);
		cancelButton.setMinimumSize(d);
		
		//Main panel
		JPanel mainPanel=new JPanel(new GridBagLayout());

		MyUtil.gbcInit(gbc);
			gbc.gridy=0;
			gbc.gridx=0;
			gbc.weightx=1;
			gbc.weighty=0; 
			gbc.insets=new Insets(15,15,0,15); 
			gbc.fill=GridBagConstraints.BOTH;
			mainPanel.add(basePanel
							,gbc);
		gbc.fill=GridBagConstraints.NONE;
		gbc.anchor=GridBagConstraints.WEST;
			
		// Row 10 places the button panel below basePanel in row 0; the gap in row numbers adds no
		// space.
		gbc.gridy=10;
		gbc.gridx=0;
		gbc.weighty=0;
		gbc.anchor=GridBagConstraints.CENTER; 
		gbc.insets=new Insets(15,20,5,20);
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		mainPanel.add(buttonPanel1
						,gbc);
		gbc.fill=GridBagConstraints.NONE;

		gbc.gridwidth=1;
		gbc.anchor=GridBagConstraints.WEST;

		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		
		contentPane.add("Center",mainPanel);
        pack(); 
        resizeToFrame();
		setLocationRelativeTo(BibleUtil.zalmeLin);
	}

	public void actionPerformed(ActionEvent evt){
		try{
		if(evt.getSource()==okButton){
			String fileName=fileNameTextField.getText();
			if(fileName!=null){
				fileName=fileName.trim();
				// Strips one pair of surrounding quotes, so "C:\mp3" typed with quotes becomes
				// C:\mp3 before the checks below.
				if(fileName.startsWith("\"") && fileName.endsWith("\""))
					fileName=fileName.substring(1,fileName.length()-1);
			}
			// Empty input never reaches the file checks; focus goes back to the field so the user
			// can type a path.
			if(fileName==null || "".equals(fileName)){
				fileNameTextField.requestFocus();
					MyUtil.msgError("",MyUtil.fordit("Please fill in the file path."));
				return;
			}
			fileName=MyUtil.completeFileNameWithDirectoryName(fileName);
			File file=new File(fileName);
			if(file.exists()==false){
				fileNameTextField.requestFocus();
				MyUtil.msgError("",MyUtil.fordit("This path doesn't exist.")+" "+fileName);
				return;
			}
			// The directory is accepted only if it holds this exact file name. Only its existence
			// is checked; the size given in the message is never tested.
			file=new File(fileName+File.separator+"40_Mate_evangeliuma_01_11e.mp3");
			if(file.exists()==false){
				fileNameTextField.requestFocus();
				MyUtil.msgError("","Nem találom a Máté evangéliumát tartalmazó fájlt a megadott könyvtárban!\n"
						+"\n"
						+"Így kezdődik a fájl neve: \"40_Mate_evangeliuma_01_11\""
						+"  és mp3-al végződik, kb. 51 MB méretű.");
				return;
			}
			
			// Stored only after both checks pass, so an invalid entry never replaces the saved
			// directory.
			BibleUtil.sysDataProperties.setProperty("MP3_DIR",fileName);
			
			ok=true;
			setVisible(false);
		}
		if(evt.getSource()==cancelButton)
			setVisible(false);

		// OK and Cancel events also reach this check after their own handling, and stop here
		// unless their command equals PATH.
		if(evt.getActionCommand().equals(PATH)==false)
			return;

		// Mappa valasztas
		if(fileChooser==null)
			fileChooser=new JFileChooser(MyUtil.getDocumentPath());
		// The chooser is created once and reused, but the selection mode and the start directory
		// are set again on every opening.
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		
		String oldPath=fileNameTextField.getText();
		// An empty field starts the chooser in the document path. If that is null or empty too, it
		// starts in the directory name derived from the absolute path of ".".
		if("".equals(oldPath)){
			oldPath = MyUtil.getDocumentPath();
			if(oldPath==null || "".equals(oldPath)){
				oldPath=".";
				oldPath=MyUtil.getDirectoryNameFromFileName(new File(oldPath).getAbsolutePath());
			}
		}
		File fileOldPath=new File(oldPath);
		fileChooser.setCurrentDirectory(fileOldPath);
		
		// Cancelling or closing the chooser leaves the text field unchanged.
		if(fileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;

		File fileChoosen=fileChooser.getSelectedFile();
		String newPathName=fileChoosen.getPath();
		fileNameTextField.setText(newPathName);

		}catch(Throwable e){
			// Any Throwable from the handling above is shown as an error message instead of
			// reaching the event thread.
			MyUtil.msgError(e);
		}
	}
}
