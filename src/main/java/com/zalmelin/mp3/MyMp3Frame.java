/*
 * A Swing window that plays a chosen MP3 file and lets the user press a button at each heard
 * position to record a mark, one mark per verse, beside a Bible panel showing the selected book
 * and chapter. The player calls back on its own thread: progress turns each decoded block into a
 * MyMp3Mark held in the volatile position field and posts slider updates through MyUtil.post.
 * Button handlers append or drop marks in markV, and a fresh start or Back rebuilds the player
 * from the last mark through playFromLastPos. After each handled action, displayStatus lists the
 * marks, hands that text to MyUtil.clipboardCopy and refills the Bible panel with the mark count
 * as verse.
 */
package com.zalmelin.mp3;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyFileFilter;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Map;

import javax.sound.sampled.AudioSystem;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MyMp3Frame
	extends JFrame
	implements ActionListener, ChangeListener, BasicPlayerListener
{
	/**
	 * Becomes true only when the constructor has run to its end without throwing.
	 */
	public boolean successful = false;

	MyTextField fileNameTextField;
	private MyButton fileChooserButton;
	/**
	 * Action command that tells the chooser button apart in actionPerformed; every other control
	 * is recognised by its event source.
	 */
	private String PATH = "PATH";
	/**
	 * Built on first use and then kept, so the chooser reopens in the folder last browsed.
	 */
	private JFileChooser fileChooser = null;

	MyButton startStopButton;
	MyButton markButton;
	MyButton backButton;
	MyButton deleteBackButton;
	/**
	 * Marks in the order they were taken; the size is the number of verses marked, and the last
	 * element is where Back and a fresh start resume.
	 */
	MyVector markV = new MyVector();

	MyComboBox bookComboBox;
	MyComboBox chapterComboBox;
	
	JSlider slider;
	JLabel timeLabel;
	JLabel markLabel;
	JLabel verseLabel;
	
	MyMp3DetectHUN myMp3;
	MyBiblePanel myBiblePanel;

	/**
	 * Null until the first play and again after a new file is chosen; playFromLastPos replaces it
	 * with a new instance each time.
	 */
	BasicPlayer player;
	/**
	 * The position heard now as a mark: decoding starts at the frame one read block earlier (bytes,
	 * ms), as the detected verse positions do, and playing at the time heard (start).
	 */
	volatile MyMp3Mark position = new MyMp3Mark();
	// where the last read block ended (bytes, ms)
	long lastBytes, lastMillis;

	
	public MyMp3Frame()
		throws Throwable
	{
		GridBagConstraints		gbc;
		JPanel basePanel;
		JPanel bookPanel;
		JPanel playerPanel;
		JPanel mainPanel;
		
		ImageIcon image;
		
    gbc = new GridBagConstraints();

    fileNameTextField = new MyTextField(50);
    
    fileNameTextField.select(0, 0);

    fileChooserButton = new MyButton("..");
    fileChooserButton.setActionCommand(PATH);
    fileChooserButton.addActionListener(this);

		Dimension	fcDimension = new Dimension(21,21);
		fileChooserButton.setPreferredSize(fcDimension);
		fileChooserButton.setMaximumSize (fcDimension);
		fileChooserButton.setMinimumSize (fcDimension);



    // --------------------------------------------------
    // PlayerPanel    
    
    startStopButton = new MyButton("", SpecUtil.getPlayerPauseIcon());
    startStopButton.addActionListener(this);
    
		// The main window's selected Bible gives the book range for the combo box, and its module
		// code is used to select the same Bible in this frame's panel.
		MyBibleDb bible = BibleUtil.zalmeLin.readerPanel.myPanels.myBiblePanel.getSelectedBible();

    bookComboBox = new MyComboBox();
    for(int idx = bible.getFirstBook(); idx <= bible.getLastBook(); idx++)
      bookComboBox.addItem(new Integer(idx), MyBookUtil.getBookName(idx));
    
    bookComboBox.setSelectedItem(40);

    //--
   
    chapterComboBox = new MyComboBox();
    // Always lists chapters 1 to 150, whatever book is selected.
    for(int idx = 1; idx <= 150; idx++)
      chapterComboBox.addItem(new Integer(idx), ""+(new Integer(idx)));
    
    chapterComboBox.setSelectedItem(1);
    
    //--

    markButton = new MyButton("Jelöl", SpecUtil.getPlayerMarkIcon());
    markButton.addActionListener(this);

    backButton = new MyButton("Vissza", SpecUtil.getPlayerBackIcon());
    backButton.addActionListener(this);

    //--

    deleteBackButton = new MyButton("Utolsó törlése", SpecUtil.getPlayerDeleteIcon());
    deleteBackButton.addActionListener(this);

    //--

    slider = new JSlider();

    slider.setValue(0);
    // Stays disabled until stateUpdated sees a player state other than STOPPED.
    slider.setEnabled(false);

    // beregisztrálja a változásfigyelő eseményt
    slider.addChangeListener(this);

    //--
        
    timeLabel = new JLabel("     ");    
    markLabel = new JLabel("     ");

    verseLabel = new JLabel("     ");    
    
    // The panel gets its own MyPanels bound to this frame, and its toolbar is hidden just below.
    myBiblePanel = new MyBiblePanel(new MyPanels(this), 1, null, null);
    myBiblePanel.setSelectedBible(0, bible.getBibleModuleCode(), null, null, null);
  	myBiblePanel.bibleToolBarPanel.setVisible(false);

   
    // prefered size:
    myBiblePanel.setMinimumSize (new Dimension(300,300));
    myBiblePanel.setPreferredSize(new Dimension(300,300));

    //--

    basePanel = new JPanel(new GridBagLayout());

    // main
		{
      MyUtil.gbcInit(gbc);

      gbc.gridy = 5; gbc.gridx = 0; gbc.weightx = 0.0; gbc.weighty=0.0; gbc.insets = new Insets(15,15,0,0); gbc.anchor = gbc.EAST;
      basePanel.add(new JLabel(MyUtil.fordit("File path:")), gbc);

			gbc.anchor = gbc.WEST;

      gbc.gridy = 5; gbc.gridx = 1; gbc.weightx = 1.0; gbc.weighty=0.0; gbc.insets = new Insets(15,5,0,5); gbc.fill = gbc.HORIZONTAL;
      basePanel.add(fileNameTextField, gbc);
      gbc.fill = gbc.NONE;

      gbc.gridy = 5; gbc.gridx = 2; gbc.weightx = 0.0; gbc.weighty=0.0; gbc.insets = new Insets(15,0,0,15);
      basePanel.add(fileChooserButton, gbc);
		}
    
    //--
    
    bookPanel = new JPanel(new GridBagLayout());
    
    //--

		{
      MyUtil.gbcInit(gbc);
      gbc.gridy = 0; gbc.gridx = 0;  gbc.insets = new Insets(15,15,0,0); gbc.anchor = gbc.EAST;
      bookPanel.add(new JLabel(MyUtil.fordit("Book") + ": "), gbc);

			gbc.anchor = gbc.WEST;

      gbc.gridy = 0; gbc.gridx = 1; gbc.insets = new Insets(15,5,0,5);
      bookPanel.add(bookComboBox, gbc);

      gbc.gridy = 0; gbc.gridx = 2;  gbc.insets = new Insets(15,15,0,0); gbc.anchor = gbc.EAST;
      bookPanel.add(new JLabel(MyUtil.fordit("Chapter") + ": "), gbc);

			gbc.anchor = gbc.WEST;

      gbc.gridy = 0; gbc.gridx = 3; gbc.insets = new Insets(15,5,0,15);
      bookPanel.add(chapterComboBox, gbc);

      gbc.gridy = 0; gbc.gridx = 4;  gbc.insets = new Insets(15,15,0,0); gbc.anchor = gbc.EAST;
      bookPanel.add(new JLabel(MyUtil.fordit("Verse") + ": "), gbc);

			gbc.anchor = gbc.WEST;

      gbc.gridy = 0; gbc.gridx = 5; gbc.insets = new Insets(15,5,0,15);
      bookPanel.add(verseLabel, gbc);
		}
    
    //--
    
    playerPanel = new JPanel(new GridBagLayout());

    //--
      
		{
      MyUtil.gbcInit(gbc);

      // The same gbc is reused for every cell, so each block resets gridwidth and fill after
      // adding, or the next cell would inherit them.
      gbc.gridy = 0; gbc.gridx = 0; gbc.weightx = 1.0; gbc.weighty=0.0; gbc.fill = gbc.HORIZONTAL; gbc.gridwidth = gbc.REMAINDER;
      playerPanel.add(slider, gbc);

		  gbc.gridwidth = 1; gbc.fill = gbc.NONE;
		}

		//--
		
		{
      gbc.gridy = 1; gbc.gridx = 0; gbc.weightx=0.0; gbc.weighty=0.0; gbc.gridwidth = gbc.REMAINDER;
      playerPanel.add(timeLabel, gbc);          
		  gbc.gridwidth = 1;

      gbc.gridy = 2; gbc.gridx = 0; gbc.weightx=0.0; gbc.weighty=0.0; gbc.insets = new Insets(15,10,15,0);
      playerPanel.add(startStopButton, gbc);      
      gbc.gridy = 2; gbc.gridx = 1; gbc.weightx=0.0; gbc.weighty=0.0; gbc.insets = new Insets(15,10,15,0);
      playerPanel.add(markButton, gbc);      
      gbc.gridy = 2; gbc.gridx = 2; gbc.weightx=0.0; gbc.weighty=0.0; gbc.insets = new Insets(15,10,15,0);
      playerPanel.add(backButton, gbc);
      gbc.gridy = 2; gbc.gridx = 3; gbc.weightx=0.0; gbc.weighty=0.0; gbc.insets = new Insets(15,10,15,0);
      playerPanel.add(deleteBackButton, gbc);

		  {
	      // Only the Bible panel has a nonzero weighty here, so extra window height goes to it.
	      gbc.gridy = 3; gbc.gridx = 0; gbc.weightx=1.0; gbc.weighty=1.0; gbc.insets = new Insets(15,10,15,0);
	      gbc.gridwidth = gbc.REMAINDER; gbc.fill = gbc.BOTH;
	      playerPanel.add(myBiblePanel, gbc);
				gbc.fill = gbc.NONE; gbc.gridwidth = 1;
		  }

		  {
	      gbc.gridy = 4; gbc.gridx = 0; gbc.weightx=0.0; gbc.weighty=0.0; gbc.insets = new Insets(15,10,15,0);
	      gbc.gridwidth = gbc.REMAINDER;
	      playerPanel.add(markLabel, gbc);          
	      gbc.gridwidth = 1;
		  }
		
		}

		//--
		
    mainPanel = new JPanel(new GridBagLayout());

    // main
   		{
      MyUtil.gbcInit(gbc);
      gbc.gridy = 0; gbc.gridx = 0; gbc.weightx = 1.0; gbc.weighty=0.0; gbc.insets = new Insets(15,5,0,5);      gbc.fill = gbc.HORIZONTAL;
      mainPanel.add(basePanel, gbc);
      gbc.fill = gbc.NONE;

      gbc.gridy = 1; gbc.gridx = 0; gbc.weightx = 1.0; gbc.weighty=0.0; gbc.insets = new Insets(15,5,0,5);
      mainPanel.add(bookPanel, gbc);

      gbc.gridy = 2; gbc.gridx = 0; gbc.weightx = 1.0; gbc.weighty=1.0; gbc.insets = new Insets(15,5,0,5); gbc.fill = gbc.BOTH;
      mainPanel.add(playerPanel, gbc);
      gbc.fill = gbc.NONE;
    }

 		image = SpecUtil.getPlayerPlayIcon();
 		if(image != null)
      setIconImage(image.getImage());

    // --------------

	  getContentPane().add(mainPanel);
		validate();
    pack();
	  setTitle();
	  // With no marks yet this shows verse label 0 and fills the panel with verse 1 of the
	  // preselected book and chapter.
	  displayStatus();
	  
	  successful = true;
	}

	
	public void showMyMp3Frame()
	{
    // Centers the window over the main application window.
    setLocationRelativeTo(BibleUtil.zalmeLin);
		setVisible(true);
	}

	
	public void closeMyMp3Frame()
	{
		setVisible(false);
	}


	/**
	 * No-argument overload; it always sets the fixed title "mp3" through the inherited
	 * setTitle(String).
	 */
	public void setTitle()
	{
		String segeds = "";

		segeds = "mp3";
		
		setTitle(segeds);
	}
	

	/**
	 * Any Throwable from a handler is reported through MyUtil.msgError instead of reaching Swing;
	 * displayStatus runs after every handled event except a cancelled file dialog.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		try
		{
			if(PATH.equals(evt.getActionCommand()))
			{
				if(fileChooser == null)
				{
					fileChooser = new JFileChooser(MyUtil.getDocumentPath());
					fileChooser.setFileFilter(new MyFileFilter("mp3", "*.mp3"));
				}
				// Cancelling returns before displayStatus, so the marks and the player stay as
				// they were.
				if(fileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
					return;
				fileNameTextField.setText(fileChooser.getSelectedFile().getPath());
				// The marks are positions in the former file, and start plays the new one.
				markV.removeAllElements();
				if(player != null)
					player.stop();
				// Clearing the player makes the next start press go through playFromLastPos, which
				// opens the newly chosen file.
				player = null;
			}
			else if(evt.getSource() == startStopButton)
			{
				// Start/stop toggles: PLAYING pauses, PAUSED resumes at the same point, and any
				// other case (no player, or stopped) restarts from the last mark.
				if(player != null && player.getStatus() == BasicPlayer.PLAYING)
					player.pause();
				else if(player != null && player.getStatus() == BasicPlayer.PAUSED)
					player.resumePlayback();
				else
					playFromLastPos();
			}
			else if(evt.getSource() == markButton)
				markV.add(position);
			else if(evt.getSource() == deleteBackButton)
			{
				// Removes only the newest mark, so Back then resumes from the one before; on an
				// empty list nothing happens.
				if(markV.size() > 0)
					markV.remove(markV.size() - 1);
			}
			else if(evt.getSource() == backButton)
				playFromLastPos();

			displayStatus();
		}
		catch(Throwable e)
		{
			MyUtil.msgError(e);
		}
	}

	
	/**
	 * Picks the last mark, or a zero mark for the file start, stops any old player, opens a new
	 * one on the file named in the text field, sizes the slider, seeks and plays.
	 */
	public void playFromLastPos()
	 throws Throwable
	{
		MyMp3Mark mark = new MyMp3Mark();
		if(markV.size() > 0)
			mark = (MyMp3Mark)markV.get(markV.size() - 1);

		if(player != null)
			player.stop();
		File file = new File(fileNameTextField.getText());
		player = new BasicPlayer();
		player.addBasicPlayerListener(this);
		player.open(file);
		// mp3spi gives the length in microseconds
		Object duration = AudioSystem.getAudioFileFormat(file).properties().get("duration");
		// If the property is absent or not a Long, the slider keeps its previous maximum;
		// 125,000,000 µs becomes a maximum of 125000 ms.
		if(duration instanceof Long)
			slider.setMaximum((int)((Long)duration / 1000));

		// The seek result and the mark's millisecond time become the start of the first read
		// block, which progress uses to build the next position.
		lastBytes = player.seek(mark.bytesToSkip, mark.millisecondsToSkip, mark.startMilliseconds);
		lastMillis = mark.millisecondsToSkip;
		// Setting position here means a Mark press before any progress callback records this
		// restart point itself.
		position = mark;
		player.play();
	}

	
	/**
	 * Joins the marks with a trailing separator, e.g. two marks give "(0,0,0), (16000,1000,1026),
	 * ".
	 */
	public void displayStatus()
		throws Throwable
	{
		String str = "";
		for(int idx = 0; idx < markV.size(); idx++)
		{
			str += markV.get(idx)+", ";
		}
		
		markLabel.setText(str);

		MyUtil.clipboardCopy(str);
		
		int book = (Integer)(bookComboBox.getSelectedItem());
		int chapter = (Integer)(chapterComboBox.getSelectedItem());
		// The panel needs a verse of at least 1, so no marks means verse 1, while the label below
		// shows 0.
		int verse = 1;
		if(markV.size() > 0)
			verse = markV.size();
		
		myBiblePanel.fillBibleWithOneChapter(book, chapter, verse, null);

		setVerseLabel();
	}
	
	
	/**
	 * Shows the mark count, 0 when there are no marks.
	 */
	public void setVerseLabel()
	{
		int verse = 0;
		if(markV.size() > 0)
			verse = markV.size();
						
		verseLabel.setText(""+verse);
	}
	

	/**
	 * The slider is in milliseconds: progress moves it, and this shows its time.
	 */
	public void stateChanged(ChangeEvent e)
	{
		timeLabel.setText(MyMp3Play.getTimeStr(slider.getValue()));
	}


	/**
	 * Called on the player's thread, so Swing changes are posted; the button shows the pause icon
	 * only while PLAYING or RESUMED.
	 */
	public void stateUpdated(final BasicPlayerEvent event)
	{
		MyUtil.post(new Runnable() {
			public void run() {
				slider.setEnabled(event.getCode() != BasicPlayerEvent.STOPPED);
				if(event.getCode() == BasicPlayerEvent.PLAYING || event.getCode() == BasicPlayerEvent.RESUMED)
					startStopButton.setIcon(SpecUtil.getPlayerPauseIcon());
				else
					startStopButton.setIcon(SpecUtil.getPlayerPlayIcon());
			}
		});
	}


	/**
	 * Listener methods with nothing to do here: the controller and stream properties are not used.
	 */
	public void setController(BasicController controller)
	{
	}


	public void opened(Object stream, Map properties)
	{
	}


	/**
	 * Each block's mark starts where the previous block ended and plays from this block's time: if
	 * the last call had encodedSize 16000 at 1000 ms and this one arrives at 1026 ms, position
	 * becomes (16000,1000,1026).
	 */
	public void progress(String encodedType, int encodedSize, long microsecondsPosition, byte[] pcmData, Map properties)
	{
		final long millis = microsecondsPosition / 1000;
		position = new MyMp3Mark(lastBytes, lastMillis, millis);
		lastBytes = encodedSize;
		lastMillis = millis;
		MyUtil.post(new Runnable() {
			public void run() {
				// Setting the value fires stateChanged, which updates the time label.
				slider.setValue((int)millis);
			}
		});
	}
	

}
