/*
 * A modal dialog that shows blog and news entries from the system database. It has two views, each
 * built by replacing the contents of scrollLayout: fillWithBlogs shows a list of clickable
 * MyRowLayout rows inside blogScrollView, and fillWithBlogItem renders one entry as HTML below a
 * back row and marks the entry read. The entry's text first has its bracketed placeholders filled
 * with account, platform, screen and locale values. Clicks on links in the entry go through
 * MyMouseListener, which either runs an in-program operation and hides the dialog or opens the
 * browser. downloadAndRefresh fetches entries and then posts a rebuild of the list.
 */
package com.zalmelin.dialogs;

import com.zalmelin.bible.MyBibleDictTextPaneUtil;
import com.zalmelin.download.MyDownloadBlog;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.reg.MyRegWeb;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyLabel;
import com.zalmelin.uiutil.MyTextPane;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.EditorKit;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;

public class MyBlogDialog extends MyDialog implements ActionListener
{
	/**
	 * The Close button; actionPerformed compares the event source with it to hide the dialog.
	 */
	MyButton cancelButton;
	
	/**
	 * The component the dialog was opened from: it supplies the owner frame and the registration
	 * lookup, and it is the parent for some error messages.
	 */
	Component context;

	/**
	 * mainLayout0 stacks scrollLayout above the button panel; titleLayout holds the logo button
	 * and the current-view label.
	 */
	JPanel mainLayout0,titleLayout;		
	MyToolBarButton titleLogoButton;
	JLabel titleDatabaseTextView;
	/**
	 * Shows the title of the current view; both fill methods overwrite it.
	 */
	JLabel titleCurrentTextView;
	
	/**
	 * Wraps blogScrollView; fillWithBlogs places this panel into scrollLayout.
	 */
	JPanel blogMainLayout;
	
	/**
	 * Wraps the scroll pane of the shown entry; fillWithBlogItem clears and refills it each time.
	 */
	JPanel blogItemMainLayout;
	
	JScrollPane blogScrollView;
	
	/**
	 * The swappable content area; both fill methods call removeAll on it and add their own view.
	 */
	JPanel scrollLayout;
	
	/**
	 * A MyRowLayout built with this String as its click tag returns to the list when clicked.
	 */
	public static final String TO_BLOGS="TO_BLOGS";
		
	/**
	 * Opens on the list view, because a null entry selects fillWithBlogs.
	 */
	public MyBlogDialog(Component context) throws Throwable
	{
		this(context,null);
	}

	/**
	 * Root panel: the title row on top, and mainLayout0 below taking all extra space.
	 */
	JPanel mainLayout;
		
	/**
	 * Builds the fixed panels first, because the fill methods write into titleCurrentTextView,
	 * blogScrollView and scrollLayout. A non-null startBlog opens straight on that entry, which
	 * also marks it read.
	 */
	public MyBlogDialog(Component context,MyBlog startBlog) throws Throwable
	{		
		// The true argument makes the dialog modal, owned by the frame that contains context, with
		// an empty title.
		super(JOptionPane.getFrameForComponent(context), "", true);
		
		setResizable(true);
		
		this.context=context;
		
	    GridBagConstraints itemCons=new GridBagConstraints();
		
		titleLayout=new JPanel(new GridBagLayout());
		
		MyUtil.gbcInit(itemCons);
		// Display-only banner of program name, version and the translated "Blog" and "News" words;
		// it is disabled, so it takes no clicks.
		titleLogoButton=new MyToolBarButton(
								BibleUtil.getProgramNameStr()+"  v"+MyRegUtil.getProgramVersion()+" - "+
								MyUtil.fordit("Blog")+","+MyUtil.fordit("News").toLowerCase(),
								SpecUtil.getBlogIcon()
							   );		
		titleLogoButton.setEnabled(false);		
		MyUtil.gbcInit(itemCons);		
		itemCons.gridy=0;		
		itemCons.gridx=1;		
		itemCons.insets=new Insets(2,0,2,0);		
		titleLayout.add(titleLogoButton,itemCons);
		
		titleDatabaseTextView=new JLabel();		
		titleDatabaseTextView.setEnabled(false);	
		
		titleCurrentTextView=new JLabel();
		titleCurrentTextView.setEnabled(false);
		titleCurrentTextView.setText("  -  ");		
		
		MyUtil.gbcInit(itemCons);
		itemCons.gridy=0;
		itemCons.gridx=2;
		itemCons.fill=GridBagConstraints.HORIZONTAL;
		itemCons.weightx=1;
		itemCons.insets=new Insets(3,5,3,5);
		// With weightx 1 this label takes the rest of the row width beside the logo.
		titleLayout.add(titleCurrentTextView,itemCons);		
		
		cancelButton=new MyButton(MyUtil.fordit("Close"));
		cancelButton.addActionListener(this);
		JPanel buttonPanel=new JPanel(new GridBagLayout());
	 	MyUtil.gbcInit(itemCons);
	 	MyUtil.gbcInit(itemCons);
		itemCons.gridy=0;
	 	itemCons.gridx=0;
	 	itemCons.fill=GridBagConstraints.HORIZONTAL;
	 	itemCons.weightx=1;
		itemCons.insets=new Insets(4,5,2,5);
		buttonPanel.add(cancelButton,itemCons);	 	
	 	
	 	blogScrollView=new JScrollPane();
	 	
	 	blogMainLayout=new JPanel(new GridBagLayout());
	 	MyUtil.gbcInit(itemCons);
	    itemCons.gridy=0;
	    itemCons.gridx=0;
	    itemCons.fill=GridBagConstraints.BOTH;
	    itemCons.weightx=1;
	    itemCons.weighty=1;
		itemCons.insets=new Insets(4,5,2,5);
		blogMainLayout.add(blogScrollView,itemCons);
		
		blogItemMainLayout=new JPanel(new GridBagLayout());
		
		scrollLayout=new JPanel(new GridBagLayout());
		
		MyUtil.gbcInit(itemCons);
		
		mainLayout0=new JPanel(new GridBagLayout());
	    MyUtil.gbcInit(itemCons);
	    
	    MyUtil.gbcInit(itemCons);
	    itemCons.gridy=0;
	    itemCons.gridx=0;	    
	    itemCons.fill=GridBagConstraints.BOTH;
	    itemCons.weightx=1;
	    itemCons.weighty=1;
	    itemCons.insets=new Insets(5,5,5,5);
	    mainLayout0.add(scrollLayout,itemCons);
	    
	    MyUtil.gbcInit(itemCons);
	    itemCons.gridy=1;
	    itemCons.gridx=0;
	    itemCons.fill=GridBagConstraints.HORIZONTAL;
	    itemCons.weightx=1;
	    itemCons.insets=new Insets(0,0,0,0);
	    mainLayout0.add(buttonPanel,itemCons);	    	    
	    	    
	    mainLayout=new JPanel(new GridBagLayout());
	    MyUtil.gbcInit(itemCons);
	    MyUtil.gbcInit(itemCons);
	    itemCons.gridy=0;
	    itemCons.gridx=0;
	    itemCons.fill=GridBagConstraints.HORIZONTAL;
	    itemCons.insets=new Insets(0,5,0,5);	    	    
	    mainLayout.add(titleLayout,itemCons);	    
	    
	    itemCons.gridy=1;
	    itemCons.gridx=0;	    
	    itemCons.fill=GridBagConstraints.BOTH;
	    itemCons.weightx=1;
	    itemCons.weighty=1;
	    itemCons.insets=new Insets(0,0,0,0);
	    mainLayout.add(mainLayout0,itemCons);
	    
	    // This must come after all panels exist, since either fill method uses them.
	    if (startBlog==null)	    
	    	fillWithBlogs();
	    else
	    	fillWithBlogItem(startBlog);
		
		getContentPane().add("Center",mainLayout);

		// pack sizes the dialog to the content just built, before resizeToFrame runs and the
		// dialog is placed relative to the main window.
		pack();
		
		resizeToFrame();
		
	 	setLocationRelativeTo(BibleUtil.zalmeLin);	
	}
	
	/**
	 * One row of the list: an HTML title, an optional subtitle, an optional arrow icon and a
	 * gradient background, with clicks dispatched on clickedTagObj.
	 */
	public class MyRowLayout extends JPanel
	{
		public MyRowLayout(String title,String subTitle,boolean isClickable,Object clickedTagObj,boolean withArrow,boolean isRead) throws Throwable
		{
			super(new GridBagLayout());
			
			// Unread rows are shown bold and read rows italic. The subtitle is wrapped only when
			// it is non-empty, so an empty subtitle still counts as empty in the check further
			// down. Title and subtitle go into HTML as they are, so any markup they contain is
			// rendered.
			if (!isRead)
			{			
				title="<b>"+title+"</b>";
				
				if (!MyUtil.isEmpty(subTitle))
					subTitle="<b>"+subTitle+"</b>";
			}
			else
			{
				title="<i>"+title+"</i>";
				
				if (!MyUtil.isEmpty(subTitle))
					subTitle="<i>"+subTitle+"</i>"; 
			}

			// A MyBlog tag opens that entry and the TO_BLOGS tag returns to the list; any other
			// tag does nothing. Errors are shown with msgError so they do not escape the event
			// handler.
			if (isClickable)			
			{
				this.addMouseListener(new MouseAdapter()
				{
					public void mouseClicked(MouseEvent e)
					{
						try
						{
							if (clickedTagObj instanceof MyBlog)
							{
								MyBlog blog=(MyBlog)clickedTagObj;
								
								fillWithBlogItem(blog);
							}
							else
							if (clickedTagObj instanceof String)
							{
								String tag=(String)clickedTagObj;
								
								if (TO_BLOGS.equals(tag))
								{
									fillWithBlogs();
								}
							}						
						}
						catch(Throwable e2)
						{
							MyUtil.msgError(e2);
						}
					}
					
					// Pressed and released only delegate to MouseAdapter; the action happens on
					// click.
					public void mousePressed(MouseEvent e)
					{
						super.mousePressed(e);
					}

					public void mouseReleased(MouseEvent e)
					{
						super.mouseReleased(e);
					}
				});
			}
			
			GridBagConstraints itemCons=new GridBagConstraints();		    
			
			MyLabel itemTextView1=new MyLabel();
			itemTextView1.setText("<html><body>"+title+"</body></html>");
			itemTextView1.setOpaque(false);
	
			MyLabel subtitleTextView=new MyLabel();
			// The subtitle label is always created but is added only when the subtitle is
			// non-empty.
			subtitleTextView.setText("<html><body>"+subTitle+"</body></html>");
			subtitleTextView.setOpaque(false);
			
			JPanel tvLayout=new JPanel(new GridBagLayout());
			tvLayout.setOpaque(false);
			
		 	MyUtil.gbcInit(itemCons);	 	
			itemCons.gridy=0;
		 	itemCons.gridx=0;
		 	itemCons.fill=GridBagConstraints.HORIZONTAL;
		 	itemCons.weightx=1;
		 	itemCons.weighty=0;
			itemCons.insets=new Insets(5,0,5,0);
			tvLayout.add(itemTextView1,itemCons);
				
			if (!MyUtil.isEmpty(subTitle))
			{		
			 	MyUtil.gbcInit(itemCons);	 	
				itemCons.gridy=1;
			 	itemCons.gridx=0;
			 	itemCons.fill=GridBagConstraints.HORIZONTAL;
			 	itemCons.weightx=1;
			 	itemCons.weighty=0;
				itemCons.insets=new Insets(0,0,5,0);				
				tvLayout.add(subtitleTextView,itemCons);
			}
				
	 		// The row is not opaque, so super.paintComponent paints no background and the gradient
	 		// in paintComponent shows instead.
	 		setOpaque(false);
				
	 		MyUtil.gbcInit(itemCons);	 	
			itemCons.gridy=0;
		 	itemCons.gridx=0;
		 	itemCons.fill=GridBagConstraints.HORIZONTAL;
		 	itemCons.weightx=1;
		 	itemCons.weighty=0;
			itemCons.insets=new Insets(5,5,5,5);
			add(tvLayout,itemCons);					
			
			if (withArrow)
			{
				JLabel imageView=new JLabel(SpecUtil.getArrowNext2Icon());

	 			MyUtil.gbcInit(itemCons);	 	
				itemCons.gridy=0;
			 	itemCons.gridx=1;
			 	itemCons.anchor=GridBagConstraints.CENTER;
			 	itemCons.fill=GridBagConstraints.NONE;
			 	itemCons.weightx=0;
			 	itemCons.weighty=0;
				itemCons.insets=new Insets(5,0,5,5);
				add(imageView,itemCons);
			}
		}
			
		/**
		 * Paints a cyclic vertical gradient from lighter to darker gray, starting at y=2. For a
		 * row 40 pixels high it fills from y=2 with height 38, leaving a 2-pixel strip between
		 * stacked rows.
		 */
		public void paintComponent(Graphics g)
		{
			super.paintComponent(g);
	
			Graphics2D g2d=(Graphics2D)g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
	
			GradientPaint gp=new GradientPaint(0,0,new Color(235,235,235),0,getHeight(),new Color(215,215,215),true);
			g2d.setPaint(gp);
			
			g2d.fillRect(0,2,getWidth(),getHeight()-2);
		}
	}
	
	/**
	 * Clears curBlogItem to mark the list view, reads every blog row from the database, and adds
	 * one clickable row for each visible entry.
	 */
	public void fillWithBlogs() throws Throwable
	{
		curBlogItem=null;
		
		titleCurrentTextView.setText(MyUtil.fordit("Blog")+", "+MyUtil.fordit("News").toLowerCase());		
		
		JPanel layout=new JPanel(new GridBagLayout());		
		
		MyDataStore blogDS=BibleUtil.sysDataDb.getBlogs();
		    
	    GridBagConstraints itemCons=new GridBagConstraints();
		
		// Set once any visible row has been added; it decides whether the empty-list label is
		// shown.
		boolean volt=false;
		
	    for (int i=0;i < blogDS.getRowCount();i++)
	    {
    		MyBlog blog=new MyBlog(blogDS,i);
    		
    		if (blog.isVisible)
    		{
    			volt=true;
    				
    			MyRowLayout view;

    			view=new MyRowLayout(blog.title,blog.subtitle,true,blog, true,blog.isRead);   			
    			
	    		MyUtil.gbcInit(itemCons);
	    		// The grid row comes from the database index, so rows keep their stored order.
	    		// Hidden entries leave unused grid rows, which GridBagLayout gives no height. For
	    		// example, visible entries 0 and 2 land at gridy 1 and 5.
	    		itemCons.gridy=i*2+1;
	    		itemCons.gridx=0;
	    		itemCons.fill=GridBagConstraints.HORIZONTAL;
	    		itemCons.weightx=1;
	    		itemCons.weighty=0;
	    		itemCons.insets=new Insets(0,0,0,0);
	    		layout.add(view,itemCons);
    		}
	    }
	    
	    // When no entry is visible, a translated placeholder label fills the panel with a 30-pixel
	    // margin.
	    if (!volt)
	    {
			JLabel view=new JLabel();
	    
			view.setText(MyUtil.fordit("No new message"));
			
			MyUtil.gbcInit(itemCons);
			itemCons.gridy=1;
			itemCons.gridx=1;
			itemCons.fill=GridBagConstraints.BOTH;
			itemCons.weightx=1;
			itemCons.weighty=1;
			itemCons.insets=new Insets(30,30,30,30);
			layout.add(view,itemCons);
	    }
	    
	    // Replaces whichever list panel the viewport held before.
	    blogScrollView.getViewport().setView(layout);
	    
	    // Drops the entry view (back row and text pane) if one was shown, then puts the list
	    // wrapper back.
	    scrollLayout.removeAll();
	    MyUtil.gbcInit(itemCons);
	    itemCons.gridy=1;
	    itemCons.gridx=1;
	    itemCons.fill=GridBagConstraints.BOTH;
	    itemCons.weightx=1;
	    itemCons.weighty=1;
		itemCons.insets=new Insets(5,5,5,5);
		scrollLayout.add(blogMainLayout,itemCons);

		pack();
		
		resizeToFrame();
		
	 	setLocationRelativeTo(BibleUtil.zalmeLin);	
	}
	
	/**
	 * Leaves text unchanged when replace is null, so that placeholder stays in the text. Otherwise
	 * the value is URL-encoded and passed to MyUtil.replaceAll; if encoding throws
	 * UnsupportedEncodingException, the raw value is used.
	 */
	public String urlReplace(String text,String search,String replace)
	{
		if (replace == null)
			return text;
		
		try
		{
			replace=MyUtil.getURLEncoded(replace);
		}
		catch (UnsupportedEncodingException ex)
		{
		}
		
		text=MyUtil.replaceAll(text,search,replace);
		
		return text;
	}
		
	/**
	 * The entry currently shown, or null while the list is shown.
	 */
	MyBlog curBlogItem;
	
	/**
	 * Fills the placeholders in the entry text, renders the result as HTML under a back row, and
	 * marks the entry read.
	 */
	public void fillWithBlogItem(MyBlog blog) throws Throwable
	{
		curBlogItem=blog;
		
		titleCurrentTextView.setText(blog.title);
		
		String text=blog.text;
		
	    // Supplies the email and full name that fill the first two placeholders.
	    MyRegWeb regWeb=MyRegWeb.getDefRegWeb(context);

		text=urlReplace(text,"[EMAIL]",regWeb.email);
		text=urlReplace(text,"[FULLNAME]",regWeb.fullname);
		
		// Placeholders with an empty value are replaced with nothing rather than left in the text,
		// since only null skips the replacement.
		text=urlReplace(text,"[ANDROID_VERSION_SDK]","");
		text=urlReplace(text,"[ANDROID_VERSION_RELEASE]","");
		
		text=urlReplace(text,"[OS_NAME]",System.getProperty("os.name"));
		text=urlReplace(text,"[OS_VERSION]",System.getProperty("os.version"));

		text=urlReplace(text,"[ANDROID_MANUFACTURER]","");
		text=urlReplace(text,"[ANDROID_MODEL]","");
		text=urlReplace(text,"[ANDROID_DEVICE]","");
		
		text=urlReplace(text,"[DEVICE_ID]","");
		// If the RANDOM property is absent, the value is null and this placeholder stays as
		// written.
		text=urlReplace(text,"[DEVICE_RANDOM]",BibleUtil.sysDataProperties.getProperty("RANDOM"));
		
		// The screen size in pixels fills the width and height placeholders below.
		Dimension dm=Toolkit.getDefaultToolkit().getScreenSize();
		
		text=urlReplace(text,"[ANDROID_DISPLAYMETRICS_DENSITY]","");
		text=urlReplace(text,"[ANDROID_DISPLAYMETRICS_WIDTHPIXELS]",dm.width+"");
		text=urlReplace(text,"[ANDROID_DISPLAYMETRICS_HEIGHTPIXELS]",dm.height+"");
		text=urlReplace(text,"[ANDROID_DISPLAYMETRICS_DENSITYDPI]","");
		text=urlReplace(text,"[ANDROID_DISPLAYMETRICS_XDPI]","");
		text=urlReplace(text,"[ANDROID_DISPLAYMETRICS_YDPI]","");

		text=urlReplace(text,"[SYSTEM_PRGLANG]",MyLanguageUtil.getCurLanguageCode());
		text=urlReplace(text,"[SYSTEM_HOSTLANG]",MyLanguageUtil.getLocaleLanguage());
		text=urlReplace(text,"[SYSTEM_MAINLANG]",MyLanguageUtil.getMainLanguage());
		text=urlReplace(text,"[SYSTEM_LOCALE]",Locale.getDefault()+"");
		text=urlReplace(text,"[SYSTEM_COUNTRY]",Locale.getDefault().getCountry());
		text=urlReplace(text,"[SYSTEM_ISO3COUNTRY]",Locale.getDefault().getISO3Country());

		// Boolean flags become the text "true" or "false" through the +"" conversion.
		text=urlReplace(text,"[SYSTEM_ISANDROID]",BibleUtil.isAndroid()+"");

		text=urlReplace(text,"[SYSTEM_ISWINDOWSPLATFORM]",MyUtil.isWindowsPlatform()+"");
		text=urlReplace(text,"[SYSTEM_ISLINUXPLATFORM]",MyUtil.isLinuxPlatform()+"");
		text=urlReplace(text,"[SYSTEM_ISUBUNTULINUXPLATFORM]",MyUtil.isUbuntuLinuxPlatform()+"");
		text=urlReplace(text,"[SYSTEM_ISMACOSPLATFORM]",MyUtil.isMacOSPlatform()+"");
		text=urlReplace(text,"[SYSTEM_ISBLACKBERRYPLATFORM]",MyUtil.isBlackBerryPlatform()+"");
		text=urlReplace(text,"[SYSTEM_ISAMAZONPLATFORM]",MyUtil.isAmazonPlatform()+"");
		text=urlReplace(text,"[SYSTEM_ISGOOGLEANDROIDPLATFORM]",BibleUtil.isGoogleAndroidPlatform()+"");
	    
		// short operation links are expanded to the prefix handled by MyMouseListener
		text=MyUtil.replaceAll(text,"#OP;","OPERATION;");
		
    	GridBagConstraints itemCons=new GridBagConstraints();
	    
		MyTextPane webView=new MyTextPane();
				
		webView.setEditable(false);
		
		// The HTML kit must be installed before setText, so the text is parsed as HTML rather than
		// shown as plain text.
		EditorKit kit=webView.getEditorKitForContentType("text/html");
		webView.setEditorKit(kit);		
		
		webView.setText("<html><body>"+text+"</body></html>");
		
		// Puts the caret at the start of the document.
		webView.select(0,0);	
		
		webView.setMinimumSize(new Dimension(200,100));
			
		webView.setMargin(new Insets(8, 8, 8, 8));		
		
		// Handles clicks on the links in the rendered entry.
		webView.addMouseListener(new MyMouseListener(webView));
		
		JScrollPane webViewScrollPane=new JScrollPane(webView);
		
		// A back row with the same gradient as MyRowLayout; a click anywhere on it rebuilds the
		// list.
		JPanel prevButtonLayout=new JPanel(new GridBagLayout())
		{
			public void paintComponent(Graphics g)
			{
				super.paintComponent(g);

				Graphics2D g2d=(Graphics2D)g;
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

				GradientPaint gp=new GradientPaint(0,0,new Color(235,235,235),0,getHeight(),new Color(215,215,215),true);
				g2d.setPaint(gp);
				
				g2d.fillRect(0,2,getWidth(),getHeight()-2);
			}
		};

		MyUtil.gbcInit(itemCons);
		
		prevButtonLayout.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				try
				{
					fillWithBlogs();
				}
				catch(Throwable e2)
				{
					MyUtil.msgError(e2);
				}
			}
			
			public void mousePressed(MouseEvent e)
			{
				super.mousePressed(e);
			}

			public void mouseReleased(MouseEvent e)
			{
				super.mouseReleased(e);
			}
		});		
				
		JLabel prevButtonImageView=new JLabel(SpecUtil.getArrowPrevious2Icon());

	 	MyUtil.gbcInit(itemCons);	 	
		itemCons.gridy=0;
	 	itemCons.gridx=0;
	 	itemCons.fill=GridBagConstraints.NONE;
	 	itemCons.weightx=0;
	 	itemCons.weighty=0;
		itemCons.insets=new Insets(0,0,0,5);
		prevButtonLayout.add(prevButtonImageView,itemCons);
		
		JLabel prevButtonTextView=new JLabel();
		prevButtonTextView.setText("<html><body>"+MyUtil.fordit("Blog")+", "+MyUtil.fordit("News").toLowerCase()+"</body></html>");
		prevButtonTextView.setOpaque(false);
		
	 	MyUtil.gbcInit(itemCons);	 	
		itemCons.gridy=0;
	 	itemCons.gridx=1;
	 	itemCons.fill=GridBagConstraints.HORIZONTAL;
		itemCons.weightx=1;
		itemCons.weighty=0;
		itemCons.insets=new Insets(0,0,0,5);
		prevButtonLayout.add(prevButtonTextView,itemCons);
		
		// Removes the previous entry's scroll pane before adding the new one.
		blogItemMainLayout.removeAll();
	    MyUtil.gbcInit(itemCons);
	    itemCons.gridy=0;
	    itemCons.gridx=0;
	    itemCons.fill=GridBagConstraints.BOTH;
	    itemCons.weightx=1;
	    itemCons.weighty=1;
	    itemCons.insets=new Insets(0,0,0,0);
	    blogItemMainLayout.add(webViewScrollPane,itemCons);
	 	
		// The back row sits at gridy 0 with no vertical weight, so the entry pane below gets all
		// the extra height.
		scrollLayout.removeAll();
	    MyUtil.gbcInit(itemCons);
	    itemCons.gridy=0;
	    itemCons.gridx=0;
	    itemCons.fill=GridBagConstraints.HORIZONTAL;
	    itemCons.weightx=1;
	    itemCons.weighty=0;
		itemCons.insets=new Insets(0,5,0,5);
		scrollLayout.add(prevButtonLayout,itemCons);

	    MyUtil.gbcInit(itemCons);
	    itemCons.gridy=1;
	    itemCons.gridx=0;
	    itemCons.fill=GridBagConstraints.BOTH;
	    itemCons.weightx=1;
	    itemCons.weighty=1;
		itemCons.insets=new Insets(5,5,5,5);
		scrollLayout.add(blogItemMainLayout,itemCons);
		
		// Writes the read flag to the database and to this object only once. fillWithBlogs
		// rebuilds from the database, so the row shows as read (italic) when the list is next
		// built.
		if (!blog.isRead)
		{
			BibleUtil.sysDataDb.setBlogRead(blog.id,true);
			
			blog.isRead=true;
		}
		
		pack();
		
		resizeToFrame();
		
	 	setLocationRelativeTo(BibleUtil.zalmeLin);
	}

	/**
	 * Downloads the blog XML and then posts fillWithBlogs through MyUtil.post, so the list is
	 * rebuilt by a later task rather than inline. An IOException shows the connection message only
	 * when the database holds no blogs; with stored entries the failure is silent and the old list
	 * stays. Any other failure is shown to the user.
	 */
	public void downloadAndRefresh() throws Throwable
	{
		try
		{
			MyDownloadBlog downloadBlog=MyDownloadBlog.getDefSite();
			
			downloadBlog.downloadXML(false);

			MyUtil.post(new Runnable()
			{
				public void run()
				{
					try
					{
						fillWithBlogs();
					}
					catch(Throwable e)
					{
						MyUtil.msgError(e,context);
					}
				}
			});
		}
		catch (IOException ex)
		{
			// Set only when the stored blog count reads as zero; a failure to read the count
			// leaves it false.
			boolean lehet=false;			
			
			try
			{
				int count=BibleUtil.sysDataDb.getBlogCount();
				if (count == 0)
					lehet=true;
			}
			catch (Throwable e1)
			{
			}
			
			if (lehet)
				MyUtil.msgError(MyUtil.fordit("Please check your internet connection and try it again."),context);			
		}
		catch (Throwable e1)
		{
			MyUtil.msgError(e1,context);
		}
	}

	/**
	 * Turns a click in the entry's text pane into a link action.
	 */
	public class MyMouseListener extends MouseAdapter
	{
		private JTextPane textPane;

		public MyMouseListener(JTextPane textPane)
		{
		    this.textPane=textPane;
		}

		public void mouseClicked(MouseEvent e)
		{
			try
			{
				Point point=new Point(e.getX(),e.getY());

				// Maps the click point to a document offset. The character element there carries
				// the link's A-tag attribute set when the text is part of a link.
				int dot=textPane.viewToModel(point);

				DefaultStyledDocument doc2=(DefaultStyledDocument)(textPane.getDocument());
		  
				Element elem=doc2.getCharacterElement(dot);
		  
				AttributeSet aSet=elem.getAttributes();
		  
				// Only left-button clicks act; other buttons return after the lookup.
				if (e.getButton() != MouseEvent.BUTTON1)
					return;
				  
				Object link=aSet.getAttribute(HTML.Tag.A);
				  
				if (link != null)
				{
					if (link instanceof AttributeSet)
					{
			    		Object linkNameAttr=(((AttributeSet)link).getAttribute(HTML.Attribute.HREF));
					
						if (linkNameAttr != null)
						{			  
							String str=(String)linkNameAttr;
						
							// After the replacement in fillWithBlogItem, an href of "#OP;a;b"
							// reads "OPERATION;a;b". Cutting the prefix leaves "a;b", which is
							// tokenized on ";" and passed to performOperation.
							if (str.startsWith("OPERATION;"))
							{
								MyVector opV=MyUtil.tokenize(str.substring("OPERATION;".length()),";");
								
								boolean temporarilyWithoutSharewareCheck=true;
								MyBibleDictTextPaneUtil.performOperation(opV,temporarilyWithoutSharewareCheck);
								
								// MouseAdapter has no setVisible, so this call hides the enclosing
								// dialog once the operation has run.
								setVisible(false);
							}
							else
							{
								// Any other href is handed to the system browser.
								MyUtil.callInternetBrowser((String)linkNameAttr,true);
							}
						}
					}
				}
			}
			catch (Throwable ex)
			{
				MyUtil.msgError(ex);
			}
		}
	}	
	
	/**
	 * Only the Close button acts here: a click on cancelButton hides the dialog, and errors are
	 * shown with msgError.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		try
		{   
			String actionCommand=null;

			if (evt.getSource() instanceof MyToolBarButton)
				actionCommand=((MyToolBarButton)evt.getSource()).getActionCommand();
			else			  
			if (evt.getSource() instanceof MyButton)
				actionCommand=((MyButton)evt.getSource()).getActionCommand();

		    if (evt.getSource() == cancelButton)
		    {
		    	setVisible(false);
		    }
		}
		catch (Throwable e)
		{
			MyUtil.msgError(e);
		}
	}
}
