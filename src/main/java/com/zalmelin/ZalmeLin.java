/*
 * Builds and runs the program's main window on the Swing event thread. The constructor opens the
 * databases, counts down the trial days and registers the key dispatcher, the close handler and
 * the resize handler. It then creates the reader panel and menu, and, unless started without a
 * window, shows itself and starts a periodic sync check. Menu items and the items that panels'
 * popups send here all arrive in actionPerformed, which picks the action by command string and
 * reads its arguments from the item's tag1 and tag2. Features behind the licence go through
 * sharewareEnableCheck first. Exit goes through the window adapter, which saves state and then
 * closes the databases.
 */
package com.zalmelin;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.bible.ReaderPanel;
import com.zalmelin.compareframe.MyCompareFrame;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dialogs.MyAboutDialog;
import com.zalmelin.dialogs.MyBackupDialog;
import com.zalmelin.dialogs.MyBibleDatabaseDialog;
import com.zalmelin.dialogs.MyBlogDialog;
import com.zalmelin.dialogs.MyCharacterFrame;
import com.zalmelin.dialogs.MyDictDatabaseDialog;
import com.zalmelin.dialogs.MyDictionarySelectionDialog;
import com.zalmelin.dialogs.MyGeneralFontDialog;
import com.zalmelin.dialogs.MyImportDatabaseDialog;
import com.zalmelin.dialogs.MyImportHtmlDialog;
import com.zalmelin.dialogs.MyInternetProxyDialog;
import com.zalmelin.dialogs.MyRefDatabaseDialog;
import com.zalmelin.dialogs.MyRestoreDialog;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.download.MyDownloadFrame;
import com.zalmelin.etimology.MyEtymologyAnalyzerFrame;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.module.MyModule;
import com.zalmelin.mp3.MyMp3Frame;
import com.zalmelin.mp3.MyMp3Play;
import com.zalmelin.pay.MySharewareDialog;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyTabbedPanePanel;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MyAdvancedSearchFrame;
import com.zalmelin.search.MySearchAnalyzerPanel;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.search.MySearching;
import com.zalmelin.strongjoin.MyStrongJoinFrame;
import com.zalmelin.sync.MySyncDisplayThread;
import com.zalmelin.sync.MySyncSettingsDialog;
import com.zalmelin.uiutil.MyFontChooserDialog;
import com.zalmelin.uiutil.MyMain;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.util.MyProperties;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The main window: start-up, main menu, the commands that panels send to it, the licence check of the
 * shareware functions and the exit sequence.
 */
@SuppressWarnings("serial")
public class ZalmeLin extends MyMain {

	/** Never set: the licence check of MyReg.isAvailable stays in force. */
	public static final boolean temporarilyWithoutSharewareCheck = false;

	/** Open extra Bible windows; MyAdvancedSearchFrame adds and removes itself. */
	public static MyVector advancedBibleSearchFrameV = new MyVector();

	/**
	 * Tool windows shared by the whole program; each is created on its first menu command and
	 * reused afterwards, so settings and content survive closing and reopening.
	 */
	public static MyCompareFrame compareFrame;
	public static MyStrongJoinFrame strongJoinFrame;
	public static MyCharacterFrame characterFrame;
	public static MyEtymologyAnalyzerFrame etymologyAnalyzerFrame;

	public static MyMp3Play myMp3Play;
	public static boolean isMp3PlayInitialized = false;

	/**
	 * Replaced by a new dialog each time showMySharewareDialog runs.
	 */
	public static MySharewareDialog mySharewareDialog;

	public Container contentPane;
	public ReaderPanel readerPanel;
	/**
	 * Registered with the global keyboard focus manager in the constructor, so it sees key events
	 * of every window of the program, not only this one.
	 */
	public MyFocusManager myFocusManager;
	public MyZalmeLinWindowAdapter myZalmeLinWindowAdapter;

	/** true: everything is initialised but the window is not shown (maintainer tools). */
	private boolean withoutWindow;

	/**
	 * Created on first request, then only switched to the requested tab and shown again.
	 */
	private MyDownloadFrame myDownloadFrame;
	/**
	 * Kept only after a construction that reported success, so a failed attempt is retried on the
	 * next menu command.
	 */
	private MyMp3Frame myMp3Frame;

	// main menu commands
	private static final String MENU_IMPORT = "MENU_IMPORT";
	private static final String MENU_IMPORT_HTML = "MENU_IMPORT_HTML";
	private static final String MENU_BACKUP = "MENU_BACKUP";
	private static final String MENU_RESTORE = "MENU_RESTORE";
	private static final String MENU_EXIT = "MENU_EXIT";
	private static final String MENU_DOWNLOAD = "MENU_DOWNLOAD";
	private static final String REF_DATABASE_VISIBLE = "REF_DATABASE_VISIBLE";
	private static final String MENU_DEFAULT_DICTIONARIES = "MENU_DEFAULT_DICTIONARIES";
	private static final String MENU_NEW_BIBLE_WINDOW = "MENU_NEW_BIBLE_WINDOW";
	private static final String MENU_COMPARE = "MENU_COMPARE";
	private static final String MENU_ETYMOLOGY = "MENU_ETYMOLOGY";
	private static final String MENU_STRONG_JOIN = "MENU_STRONG_JOIN";
	private static final String MENU_CHARACTER = "MENU_CHARACTER";
	private static final String MENU_MP3 = "MENU_MP3";
	private static final String MENU_GENERAL_FONT = "MENU_GENERAL_FONT";
	private static final String MENU_PROXY = "MENU_PROXY";
	private static final String MENU_SYNC_SETTINGS = "MENU_SYNC_SETTINGS";
	private static final String MENU_BLOG = "MENU_BLOG";
	private static final String MENU_SHAREWARE = "MENU_SHAREWARE";
	private static final String MENU_ABOUT = "MENU_ABOUT";
	/**
	 * Commands of the pane popup settings menus rather than the main menu; their items carry the
	 * module database in tag1.
	 */
	private static final String PANE_FONT = "PANE_FONT";
	private static final String PANE_FONT_DEFAULT = "PANE_FONT_DEFAULT";

	/**
	 * The window is built on the event dispatch thread; any Throwable from the constructor is
	 * reported and the process ends with status 1.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					new ZalmeLin(false);
				} catch (Throwable e) {
					MyUtil.msgError(e);
					System.exit(1);
				}
			}
		});
	}

	/**
	 * The order matters: the shared context and BibleUtil are set up before the databases are
	 * opened. The registration records and the panels are read only after the databases are open.
	 */
	public ZalmeLin(boolean withoutWindow) throws Throwable {
		super();
		this.withoutWindow = withoutWindow;

		MyUtil.curContext = this;
		// The install path is the process working directory, not the location of the class files.
		MyUtil.installPath = System.getProperty("user.dir");

		new BibleUtil(this);
		BibleUtil.initSysProperties();
		MyDbUtil.openDatabases();

		// trial countdown of the program and of the shareware modules (only unregistered records in
		// their trial change)
		try {
			// Every registration record gets one decreaseDay call per start. A failure here is
			// reported but does not stop the start-up.
			MyVector regV = MyRegUtil.getAllRecords();
			for (int i = 0; i < regV.size(); i++) {
				MyRegUtil.myReg.decreaseDay(((MyRegRecord) regV.get(i)).shareware);
			}
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}

		myFocusManager = new MyFocusManager();
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(myFocusManager);

		myZalmeLinWindowAdapter = new MyZalmeLinWindowAdapter();
		// The close button does nothing by itself, so closing goes only through the adapter below,
		// which saves and then exits or disposes.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(myZalmeLinWindowAdapter);
		// The toolbars wrap to the panel width, so they are rebuilt whenever the window changes size
		// (as MyAdvancedSearchFrame does for its own panels).
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				// Runs on every resize; it returns at once until readerPanel is set.
				initToolbars();
			}
		});

		contentPane = getContentPane();
		new ReaderPanel(true);
		setJMenuBar(createMenuBar());

		setTitle();
		setIconImages(SpecUtil.getLogoArrayList());
		// Fills the usable screen area, which excludes areas such as a taskbar.
		setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
		validate();

		// Set only after the menu, title and bounds are in place, before the window becomes
		// visible.
		BibleUtil.appStarted = true;

		// Without a window, neither the window nor the sync timer is started; everything else
		// above is already initialised.
		if (!withoutWindow) {
			setVisible(true);
			// The sync check needs the system data database, so no timer is started without it.
			if (BibleUtil.sysDataDb != null) {
				// checkSync throttles itself to one sync or question per 30 minutes
				Timer syncTimer = new Timer(5 * 60 * 1000, new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						MySyncDisplayThread.checkSync();
					}
				});
				// An initial delay of 0 makes the first check run right after the window appears
				// instead of five minutes later.
				syncTimer.setInitialDelay(0);
				syncTimer.start();
			}
		}
	}

	/**
	 * Asks each panel that exists to rebuild its toolbar for the new width; absent panels are
	 * skipped. The note panel is a dictionary panel, so it uses the dictionary toolbar.
	 */
	private void initToolbars() {
		if (readerPanel == null) {
			return;
		}
		MyPanels p = readerPanel.myPanels;
		if (p.myBiblePanel != null) {
			p.myBiblePanel.initBibleToolbar();
		}
		if (p.myDictPanel != null) {
			p.myDictPanel.initDictToolbar();
		}
		if (p.myNotePanel != null) {
			p.myNotePanel.initDictToolbar();
		}
		if (p.myBibleSearchPanel != null) {
			p.myBibleSearchPanel.initBibleToolbar();
		}
		if (p.mySearchAnalyzerPanel != null) {
			p.mySearchAnalyzerPanel.initBibleToolbar();
		}
		if (p.myBookmarkPanel != null) {
			p.myBookmarkPanel.initBibleToolbar();
		}
		if (p.myCrossReferencePanel != null) {
			p.myCrossReferencePanel.initBibleToolbar();
		}
	}

	@Override
	public Class getMainClass() {
		return ZalmeLin.class;
	}

	@Override
	public boolean isItJar() {
		// A class loaded from a jar has a URL with protocol "jar", one loaded from a class folder
		// has "file". A missing resource counts as not a jar.
		URL url = ZalmeLin.class.getResource("ZalmeLin.class");
		return url != null && "jar".equals(url.getProtocol());
	}

	@Override
	public MyProperties getSysProperties() {
		// The same properties object that BibleUtil loads and saves, so changes made through
		// either are shared.
		return BibleUtil.sysDataProperties;
	}

	/**
	 * Program name and version, and the registration state of the program.
	 */
	public void setTitle() {
		// Starts from the name and version; for a registered program with a user name it appends "
		// -  " and the name. For an active unregistered trial it appends the Unregistered text,
		// the remaining-days text and the record's day count in brackets.
		String title = BibleUtil.getProgramNameStr() + "  v" + MyRegUtil.getProgramVersion();
		try {
			MyRegRecord record = MyRegUtil.getPrgRecord();
			if (MyRegUtil.isPrgRegistered()) {
				if (!MyUtil.isEmpty(record.userName)) {
					title += "  -  " + record.userName;
				}
			} else if (record != null && MyRegUtil.myReg.isActiveUnregistered(record)) {
				title += "  -  " + MyUtil.fordit("Unregistered") + "  ("
						+ BibleUtil.myRegUtil.Remaining_number_of_days_until_probation_period_is_over() + " "
						+ record.days + ")";
			}
		} catch (Throwable e) {
			// Only logged, so a registration error still leaves at least the name and version in
			// the title.
			MyUtil.errorLog(e);
		}
		setTitle(title);
	}

	// ===================================================================== licence

	/**
	 * Shareware functions are allowed while the program's record is available (trial or registered,
	 * MyReg.isAvailable). Otherwise the reason is shown, the shareware dialog is opened and false is
	 * returned.
	 */
	public boolean sharewareEnableCheck(String featureText, Component comp) {
		try {
			// The program's own shareware type is checked, so every gated feature depends on the
			// program record, not on a record of its own.
			String prgType = MyModule.getPrgSharewareType();
			if (MyRegUtil.myReg.isAvailable(prgType)) {
				return true;
			}
			// The message is the feature text, a blank line, then the reason: suspended, or trial
			// period over.
			String msg = MyUtil.isEmpty(featureText) ? "" : featureText + "\n\n";
			if (MyRegUtil.myReg.isSuspended(prgType)) {
				msg += BibleUtil.myRegUtil.This_plug_in_has_been_suspended();
			} else {
				msg += BibleUtil.myRegUtil.Sorry_but_the_probation_period_of_this_module_is_over();
			}
			// The info box is placed over the given component, or over the main window when none
			// is given.
			MyUtil.msgInfo(MyUtil.fordit("Shareware"), msg, comp != null ? comp : this);

			// The shareware dialog is given only the program record, or an empty list when there
			// is none.
			MyVector regV = new MyVector();
			if (MyRegUtil.getPrgRecord() != null) {
				regV.add(MyRegUtil.getPrgRecord());
			}
			showMySharewareDialog(regV);
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
		// Reached after the dialog and also after any exception, so an error in the check also
		// denies the feature.
		return false;
	}

	private void showMySharewareDialog(MyVector regToWindowV) throws Throwable {
		// The dialog is shown only if its construction set successful; the Shareware menu command
		// passes null instead of a list.
		mySharewareDialog = new MySharewareDialog(this, regToWindowV, true);
		if (mySharewareDialog.successful) {
			mySharewareDialog.showMyShareware();
		}
	}

	// ===================================================================== menus

	private JMenuBar createMenuBar() {
		// Every item built here is wired to this window's actionPerformed by addMenuItem, and
		// every label goes through MyUtil.fordit.
		JMenuBar menuBar = new JMenuBar();

		JMenu menu = new JMenu(MyUtil.fordit("File"));
		addMenuItem(menu, MyUtil.fordit("Import"), MENU_IMPORT, null);
		addMenuItem(menu, MyUtil.fordit("Preparing of html file importing"), MENU_IMPORT_HTML, null);
		menu.addSeparator();
		addMenuItem(menu, MyUtil.fordit("Backup"), MENU_BACKUP, null);
		addMenuItem(menu, MyUtil.fordit("Restore"), MENU_RESTORE, null);
		menu.addSeparator();
		addMenuItem(menu, MyUtil.fordit("Exit"), MENU_EXIT, null);
		menuBar.add(menu);

		menu = new JMenu(MyUtil.fordit("Modules"));
		addMenuItem(menu, MyUtil.fordit("Download"), MENU_DOWNLOAD, null);
		JMenu subMenu = new JMenu(MyUtil.fordit("Visibility of databases"));
		// These two commands are literal strings rather than constants; actionPerformed compares
		// against the same literals.
		addMenuItem(subMenu, MyUtil.fordit("Bible"), "BIBLE_DATABASE_VISIBLE", null);
		addMenuItem(subMenu, MyUtil.fordit("Dictionary"), "DICT_DATABASE_VISIBLE", null);
		addMenuItem(subMenu, MyUtil.fordit("Cross references"), REF_DATABASE_VISIBLE, null);
		menu.add(subMenu);
		addMenuItem(menu, MyUtil.fordit("Default dictionaries"), MENU_DEFAULT_DICTIONARIES, null);
		menuBar.add(menu);

		menu = new JMenu(MyUtil.fordit("Tools"));
		addMenuItem(menu, MyUtil.fordit("New Bible window"), MENU_NEW_BIBLE_WINDOW, null);
		addMenuItem(menu, MyUtil.fordit("Compare"), MENU_COMPARE, null);
		addMenuItem(menu, MyUtil.fordit("Etymology analyzer"), MENU_ETYMOLOGY, null);
		addMenuItem(menu, MyUtil.fordit("Strong join"), MENU_STRONG_JOIN, null);
		addMenuItem(menu, MyUtil.fordit("Character codes"), MENU_CHARACTER, null);
		addMenuItem(menu, MyUtil.fordit("Marking verses in mp3 file"), MENU_MP3, null);
		menuBar.add(menu);

		menu = new JMenu(MyUtil.fordit("Settings"));
		addMenuItem(menu, MyUtil.fordit("Commonly used font size"), MENU_GENERAL_FONT, null);
		addMenuItem(menu, MyUtil.fordit("Internet proxy"), MENU_PROXY, null);
		addMenuItem(menu, MyUtil.fordit("Synchronization"), MENU_SYNC_SETTINGS, null);
		menuBar.add(menu);

		menu = new JMenu(MyUtil.fordit("Help"));
		// The label is the translated "Blog", a comma, then the translated "News" in lower case.
		addMenuItem(menu, MyUtil.fordit("Blog") + ", " + MyUtil.fordit("News").toLowerCase(), MENU_BLOG, null);
		addMenuItem(menu, MyUtil.fordit("Shareware plug-ins"), MENU_SHAREWARE, null);
		addMenuItem(menu, MyUtil.fordit("About"), MENU_ABOUT, null);
		menuBar.add(menu);

		return menuBar;
	}

	/**
	 * Returns the item so callers can change its listener or enabled state; tag1 is what
	 * actionPerformed later reads as the command's argument.
	 */
	private MyMenuItem addMenuItem(JMenu menu, String text, String command, Object tag1) {
		MyMenuItem item = new MyMenuItem();
		item.setText(text);
		item.setActionCommand(command);
		item.tag1 = tag1;
		item.addActionListener(this);
		menu.add(item);
		return item;
	}

	/**
	 * Settings submenu of a Bible pane's popup: font of the module, Hebrew cantillation marks
	 * on/off (handled by the Bible panel whose popup holds it).
	 */
	public JMenu biblePaneSettingsMenu(MyBibleDb bible, MyBiblePanel biblePanel) {
		JMenu menu = paneSettingsMenu(bible);
		MyMenuItem item = addMenuItem(menu, MyUtil.fordit("Turn on/off Hebrew cantillation displaying"),
				MyBiblePanel.DISPLAY_BIBLE_WITH_HEBREW_CANTILLATIONS, null);
		// The listener is swapped so this command is handled by the Bible panel whose popup holds
		// it and never reaches actionPerformed here.
		item.removeActionListener(this);
		item.addActionListener(biblePanel);
		return menu;
	}

	/** Settings submenu of the main dictionary pane's popup: font of the module, default dictionaries. */
	public JMenu dictPaneSettingsMenu(MyDictDb dict) {
		JMenu menu = paneSettingsMenu(dict);
		// The same command as the main menu entry, so both open the same default dictionary
		// dialog.
		addMenuItem(menu, MyUtil.fordit("Default dictionaries"), MENU_DEFAULT_DICTIONARIES, null);
		return menu;
	}

	private JMenu paneSettingsMenu(Object db) {
		JMenu menu = new JMenu(MyUtil.fordit("Settings"));
		// With no module there is nothing to store a font for, so both font items are disabled
		// when db is null.
		addMenuItem(menu, MyUtil.fordit("Font"), PANE_FONT, db).setEnabled(db != null);
		addMenuItem(menu, MyUtil.fordit("Default font"), PANE_FONT_DEFAULT, db).setEnabled(db != null);
		menu.addSeparator();
		addMenuItem(menu, MyUtil.fordit("Commonly used font size"), MENU_GENERAL_FONT, null);
		return menu;
	}

	/**
	 * Font of one module, stored per module code (FontProperty skin key): the verse text field of a
	 * Bible, the description field of a dictionary. reset removes the module's own settings.
	 */
	private void setPaneFont(Object db, boolean reset) throws Throwable {
		// Anything that is not a Bible is cast to a dictionary, so db must be one of the two. The
		// field and the module code together form the key of every font setting below.
		String field, code;
		if (db instanceof MyBibleDb) {
			field = ((MyBibleDb) db).getBibleFontProperty();
			code = ((MyBibleDb) db).getBibleModuleCode();
		} else {
			field = FontProperty.DICT_DESCRIPTION;
			code = ((MyDictDb) db).getDictModuleCode();
		}
		FontProperty fp = BibleUtil.fontProperty;
		// Removing name, style, size and colour lets the module fall back to the common settings
		// for the field.
		if (reset) {
			fp.removeFontName(field, code);
			fp.removeFontStyle(field, code);
			fp.removeFontSize(field, code);
			fp.removeForeground(field, code);
		} else {
			// The preview text follows the field: Hebrew or Greek text for those Bible fields, the
			// general sample otherwise.
			String sample = MyFontChooserDialog.getSample();
			if (FontProperty.HEBREW_BIBLE.equals(field)) {
				sample = MyFontChooserDialog.getHebrewSample();
			} else if (FontProperty.GREEK_BIBLE.equals(field)) {
				sample = MyFontChooserDialog.getGreekSample();
			}
			MyFontChooserDialog dialog = new MyFontChooserDialog(
					MyUtil.getFont(fp.getFontName(field, code), fp.getFontStyle(field, code), fp.getFontSize(field, code)),
					fp.getForeground(field, code), sample);
			dialog.showMyFontChooser();
			// Cancelling leaves the stored settings untouched and skips the redraw below.
			if (!dialog.isOk()) {
				return;
			}
			fp.setFontName(field, code, dialog.getMyFontName());
			fp.setFontStyle(field, code, dialog.getMyFontStyle());
			fp.setFontSize(field, code, dialog.getMyFontSize());
			Color color = dialog.getMyColor();
			// Without a chosen colour the stored foreground is kept as it was.
			if (color != null) {
				fp.setForeground(field, code, color);
			}
		}

		// The main window's panels are redrawn: style constants are rebuilt, forceRedraw is set,
		// then the current chapter or entry is refilled.
		MyPanels p = readerPanel.myPanels;
		if (db instanceof MyBibleDb) {
			p.myBiblePanel.initBibleStyleConstants();
			p.myBiblePanel.bibleTextPane.forceRedraw = true;
			p.myBiblePanel.fillBibleWithOneChapter();
		} else {
			// Both the dictionary and the note panel use the description field, so a dictionary
			// font change is applied to each of them that exists.
			MyDictPanel[] dictPanels = { p.myDictPanel, p.myNotePanel };
			for (int i = 0; i < dictPanels.length; i++) {
				if (dictPanels[i] != null) {
					dictPanels[i].initDictStyleConstants();
					dictPanels[i].dictTextPane.forceRedraw = true;
					dictPanels[i].fillDictWithThisId();
				}
			}
		}
	}

	// ===================================================================== windows

	public void showMyDownloadFrame(int selectedTab) {
		// Opens the download window on a tab with every check and type flag false.
		showMyDownloadFrame(selectedTab, false, false, false, false, false, false);
	}

	public void showMyDownloadFrame(int selectedTab, boolean withCheckProperty, boolean isBible,
			boolean isDictCmtEbook, boolean isCrossRef, boolean isTransl, boolean isMap) {
		try {
			// The tab is passed to the constructor only on first creation; later calls select it
			// on the existing frame.
			if (myDownloadFrame == null) {
				myDownloadFrame = new MyDownloadFrame(selectedTab);
			} else {
				myDownloadFrame.myTabbedPane.setSelectedIndex(selectedTab);
			}
			myDownloadFrame.showMyDownloadFrame(withCheckProperty, isBible, isDictCmtEbook, isCrossRef, isTransl, isMap);
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
	}

	/**
	 * Each question has its own property key, so the user can switch off each download question
	 * separately.
	 */
	public void doYouLikeToDownloadDictionaries(Component comp) {
		doYouLikeToDownload(comp, MyUtil.fordit("Would you like to download dictionaries?"),
				"QUESTION_DOWNLOAD_DICTIONARIES", MyDownloadFrame.DICTIONARIES, false, true, false, false);
	}

	public void doYouLikeToDownloadMaps(Component comp) {
		doYouLikeToDownload(comp, MyUtil.fordit("Would you like to download maps?"),
				"QUESTION_DOWNLOAD_MAPS", MyDownloadFrame.MAP, false, false, false, true);
	}

	public void doYouLikeToDownloadCrossRefs(Component comp) {
		doYouLikeToDownload(comp, MyUtil.fordit("Would you like to download cross references?"),
				"QUESTION_DOWNLOAD_CROSSREFS", MyDownloadFrame.CROSSREFERENCES, false, false, true, false);
	}

	/** A yes/no question that the user can switch off; yes opens the download window on the tab. */
	private void doYouLikeToDownload(Component comp, String question, String propertyStr, int tab,
			boolean isBible, boolean isDictCmtEbook, boolean isCrossRef, boolean isMap) {
		// The property dialog can be switched off through propertyStr; only a yes answer opens the
		// download window, with withCheckProperty true and the translation flag false.
		int ret = BibleUtil.showPropertyDialog("", question, propertyStr, true, true, comp);
		if (ret == JOptionPane.YES_OPTION) {
			showMyDownloadFrame(tab, true, isBible, isDictCmtEbook, isCrossRef, false, isMap);
		}
	}

	/** Shows a search result in the search analyzer tab of the main window. */
	public void showMySearchAnalyzerFrame(MySearching searching) {
		// Does nothing when the main window has no analyzer panel or there is no search result.
		// The tab is selected and lastSearching stored before the results are filled in.
		try {
			MySearchAnalyzerPanel panel = readerPanel.myPanels.mySearchAnalyzerPanel;
			if (panel == null || searching == null) {
				return;
			}
			readerPanel.selectSearchAnalyzerPanel();
			panel.lastSearching = searching;
			panel.searchTextField.setMyText(searching.searchKeys);
			panel.initResults(searching);
			panel.setSearchResult(searching);
			toFront();
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
	}

	/** Runs the search analyzer of the main window on the text. */
	public void showMySearchAnalyzerFrame(String searchStr) {
		MySearchAnalyzerPanel panel = readerPanel.myPanels.mySearchAnalyzerPanel;
		if (panel == null || MyUtil.isEmpty(searchStr)) {
			return;
		}
		readerPanel.selectSearchAnalyzerPanel();
		panel.searchTextField.setMyText(searchStr);
		// A synthetic event with the DO_SEARCHING command runs the search the same way the panel's
		// own search action does.
		panel.actionPerformed(new ActionEvent(panel.searchTextField, 0, MySearchPanel.DO_SEARCHING));
		toFront();
	}

	public void showMyEtymologyAnalyzerFrame(String strongNumberStr) {
		try {
			MyDictDb dict = null;
			if (readerPanel.myPanels.myDictPanel != null) {
				// Looks for a dictionary that suits the Strong number; if none is found, a
				// dictionary download is offered instead of opening the analyzer.
				dict = readerPanel.myPanels.myDictPanel.getSuitableDict("STRONG", strongNumberStr, true);
			}
			if (dict == null) {
				doYouLikeToDownloadDictionaries(this);
				return;
			}
			if (etymologyAnalyzerFrame == null) {
				etymologyAnalyzerFrame = new MyEtymologyAnalyzerFrame();
			}
			// The frame is reused, so each call only changes the dictionary and number it shows.
			etymologyAnalyzerFrame.setStrongNumber(dict, strongNumberStr);
			etymologyAnalyzerFrame.showMyEtymologyAnalyzerFrame();
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
	}

	/** Opens a new Bible window at the verse (shareware function). */
	public static void showAdvancedBibleSearchFrame(VerseParam verseParam) {
		try {
			// Being static, the method reaches the main window through BibleUtil.zalmeLin for the
			// licence check.
			if (!BibleUtil.zalmeLin.sharewareEnableCheck(MyUtil.fordit("New Bible window"), null)) {
				return;
			}
			// A new window on each call; the verse is filled in before the window is shown.
			MyAdvancedSearchFrame frame = new MyAdvancedSearchFrame();
			showVerse(frame.readerPanel, verseParam);
			frame.showMyAdvancedSearchFrame();
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
	}

	private static void showVerse(ReaderPanel panel, VerseParam verseParam) throws Throwable {
		// A null parameter or book 0 means no verse, so the window keeps what it already shows.
		if (verseParam == null || verseParam.book == 0) {
			return;
		}
		MyBiblePanel biblePanel = panel.myPanels.myBiblePanel;
		// The Bible is switched only when the named module is installed; otherwise the panel's
		// current Bible stays.
		if (!MyUtil.isEmpty(verseParam.bibleType) && MyDbUtil.getBibleDb(verseParam.bibleType) != null) {
			biblePanel.setSelectedBible(0, verseParam.bibleType, null, null, null);
		}
		// Chapter and verse are raised to at least 1, so book 5, chapter 0, verse 0 opens book 5,
		// chapter 1, verse 1.
		biblePanel.fillBibleWithOneChapter(verseParam.book, Math.max(verseParam.chapter, 1),
				Math.max(verseParam.verse, 1), null);
	}

	/** Copies the split pane positions collected in tempPosProperties into the saved settings. */
	public void needSaveScreenPositions() {
		// Existing keys in the saved settings are overwritten; tempPosProperties itself is left as
		// it is.
		MyProperties tempPos = BibleUtil.tempPosProperties;
		for (String key : tempPos.stringPropertyNames()) {
			BibleUtil.sysDataProperties.setProperty(key, tempPos.getProperty(key));
		}
	}

	// ===================================================================== commands

	@Override
	public void actionPerformed(ActionEvent evt) {
		try {
			String command = evt.getActionCommand();
			Object source = evt.getSource();
			// Only MyMenuItem sources carry tags; for any other source both are null, and commands
			// that need tag1 then do nothing.
			Object tag1 = (source instanceof MyMenuItem) ? ((MyMenuItem) source).tag1 : null;
			Object tag2 = (source instanceof MyMenuItem) ? ((MyMenuItem) source).tag2 : null;

			// tag1 is the search text, tag2 the Bible panel that sent it. That panel's own panel
			// set is used only if it has a search panel; otherwise the main window's is used.
			if ("SEARCH_IN_BIBLE".equals(command)) {
				MyPanels p = readerPanel.myPanels;
				if (tag2 instanceof MyBiblePanel && ((MyBiblePanel) tag2).myPanels.myBibleSearchPanel != null) {
					p = ((MyBiblePanel) tag2).myPanels;
				}
				if (p.myBibleSearchPanel != null && tag1 != null) {
					if (p.readerPanel != null) {
						p.readerPanel.selectBibleSearchPanel();
					}
					p.myBibleSearchPanel.searchTextField.setMyText((String) tag1);
					p.myBibleSearchPanel.actionPerformed(
							new ActionEvent(p.myBibleSearchPanel.searchTextField, 0, MySearchPanel.DO_SEARCHING));
				}
			} else if ("ANALYZE_WORD".equals(command)) {
				showMySearchAnalyzerFrame((String) tag1);
			} else if ("ETYMOLOGY_ANALYZER".equals(command)) {
				if (tag1 != null && sharewareEnableCheck(MyUtil.fordit("Etymology analyzer"), null)) {
					showMyEtymologyAnalyzerFrame((String) tag1);
				}
			} else if ("SEARCH_IN_DICT".equals(command)) {
				// tag2 selects the dictionary or note panel that sent the command, falling back to
				// the main dictionary panel; a note panel selects the note tab instead of the
				// dictionary tab.
				MyDictPanel dictPanel = (tag2 instanceof MyDictPanel) ? (MyDictPanel) tag2 : readerPanel.myPanels.myDictPanel;
				if (dictPanel != null && tag1 != null) {
					if (dictPanel.myPanels.readerPanel != null) {
						if (dictPanel.isNote) {
							dictPanel.myPanels.readerPanel.selectNotePanel();
						} else {
							dictPanel.myPanels.readerPanel.selectDictPanel();
						}
					}
					dictPanel.searchTextField.setMyText((String) tag1);
					dictPanel.actionPerformed(new ActionEvent(dictPanel.searchTextField, 0, MySearchPanel.DO_SEARCHING));
				}
			} else if ("NEW_READERPANEL".equals(command)) {
				// tag1: an open Bible window to show the verse in, or null for a new one; tag2: the verse
				if (!sharewareEnableCheck(MyUtil.fordit("New Bible window"), null)) {
					return;
				}
				if (tag1 instanceof MyAdvancedSearchFrame) {
					MyAdvancedSearchFrame frame = (MyAdvancedSearchFrame) tag1;
					showVerse(frame.readerPanel, (VerseParam) tag2);
					frame.showMyAdvancedSearchFrame();
				} else {
					showAdvancedBibleSearchFrame((VerseParam) tag2);
				}
			} else if ("BIBLE_DATABASE_VISIBLE".equals(command)) {
				new MyBibleDatabaseDialog().setVisible(true);
			} else if ("DICT_DATABASE_VISIBLE".equals(command)) {
				new MyDictDatabaseDialog().setVisible(true);
			} else if (REF_DATABASE_VISIBLE.equals(command)) {
				new MyRefDatabaseDialog().setVisible(true);
			} else if (MENU_DEFAULT_DICTIONARIES.equals(command)) {
				new MyDictionarySelectionDialog().setVisible(true);
			} else if (PANE_FONT.equals(command) || PANE_FONT_DEFAULT.equals(command)) {
				setPaneFont(tag1, PANE_FONT_DEFAULT.equals(command));
			} else if (MENU_IMPORT.equals(command)) {
				new MyImportDatabaseDialog().setVisible(true);
			} else if (MENU_IMPORT_HTML.equals(command)) {
				new MyImportHtmlDialog().setVisible(true);
			} else if (MENU_BACKUP.equals(command)) {
				new MyBackupDialog(this).setVisible(true);
			} else if (MENU_RESTORE.equals(command)) {
				new MyRestoreDialog(this).setVisible(true);
			} else if (MENU_EXIT.equals(command)) {
				// Exit from the menu runs the same save and close sequence as the close button,
				// with a null event.
				myZalmeLinWindowAdapter.windowClosing(null);
			} else if (MENU_DOWNLOAD.equals(command)) {
				showMyDownloadFrame(MyDownloadFrame.BIBLES);
			} else if (MENU_NEW_BIBLE_WINDOW.equals(command)) {
				// The new window opens at the verse last shown in the main Bible panel.
				showAdvancedBibleSearchFrame(readerPanel.myPanels.myBiblePanel.bibleTextPane.lastVerseParam);
			} else if (MENU_COMPARE.equals(command)) {
				if (compareFrame == null) {
					// The compare frame is bound to the main window's Bible panel when it is first
					// created.
					compareFrame = new MyCompareFrame(readerPanel.myPanels.myBiblePanel, true);
				}
				compareFrame.showMyCompareFrame();
			} else if (MENU_ETYMOLOGY.equals(command)) {
				if (sharewareEnableCheck(MyUtil.fordit("Etymology analyzer"), null)) {
					if (etymologyAnalyzerFrame == null) {
						etymologyAnalyzerFrame = new MyEtymologyAnalyzerFrame();
					}
					etymologyAnalyzerFrame.showMyEtymologyAnalyzerFrame();
				}
			} else if (MENU_STRONG_JOIN.equals(command)) {
				if (strongJoinFrame == null) {
					// Kept only when construction succeeded, so a failed attempt is retried next
					// time.
					MyStrongJoinFrame frame = new MyStrongJoinFrame();
					if (!frame.successful) {
						return;
					}
					strongJoinFrame = frame;
				}
				strongJoinFrame.showMyStrongJoinFrame();
			} else if (MENU_CHARACTER.equals(command)) {
				if (characterFrame == null) {
					characterFrame = new MyCharacterFrame();
				}
				characterFrame.showMyCharacterFrame();
			} else if (MENU_MP3.equals(command)) {
				if (myMp3Frame == null) {
					MyMp3Frame frame = new MyMp3Frame();
					if (!frame.successful) {
						return;
					}
					myMp3Frame = frame;
				}
				myMp3Frame.showMyMp3Frame();
			} else if (MENU_GENERAL_FONT.equals(command)) {
				new MyGeneralFontDialog().setVisible(true);
			} else if (MENU_PROXY.equals(command)) {
				new MyInternetProxyDialog(this).setVisible(true);
			} else if (MENU_SYNC_SETTINGS.equals(command)) {
				new MySyncSettingsDialog(this).setVisible(true);
			} else if (MENU_BLOG.equals(command)) {
				// The dialog shows the stored blogs at once, and the fresh ones when the download ends.
				final MyBlogDialog dialog = new MyBlogDialog(this);
				new Thread() {
					public void run() {
						try {
							// Download errors are only logged; the dialog still shows what it
							// already has.
							dialog.downloadAndRefresh();
						} catch (Throwable e) {
							MyUtil.errorLog(e);
						}
					}
				}.start();
				dialog.setVisible(true);
			} else if (MENU_SHAREWARE.equals(command)) {
				// No record list is passed here, unlike the licence check, which passes the
				// program record.
				showMySharewareDialog(null);
			} else if (MENU_ABOUT.equals(command)) {
				MyAboutDialog.createMyAbout();
			}
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
	}

	// ===================================================================== keys

	/**
	 * Keeps the modifiers of the last key event (the panels read them on mouse actions), and switches
	 * the reader tabs with Alt+1..9 as their tooltips show.
	 */
	public class MyFocusManager implements KeyEventDispatcher {
		/**
		 * Updated on every key event, including the ones this dispatcher consumes.
		 */
		public int lastKeyModifiers = 0;

		public boolean dispatchKeyEvent(KeyEvent e) {
			lastKeyModifiers = e.getModifiers();
			// The modifiers must equal ALT_MASK exactly, so Alt with Shift or Ctrl does not match;
			// only key presses of 1 to 9 are handled.
			if (e.getID() == KeyEvent.KEY_PRESSED && e.getModifiers() == KeyEvent.ALT_MASK
					&& e.getKeyCode() >= KeyEvent.VK_1 && e.getKeyCode() <= KeyEvent.VK_9) {
				// The main window switches its own reader panel and extra Bible windows switch
				// theirs; key events of any other window pass through.
				Window window = (e.getComponent() == null) ? null : SwingUtilities.getWindowAncestor(e.getComponent());
				ReaderPanel panel = null;
				if (window == ZalmeLin.this) {
					panel = readerPanel;
				} else if (window instanceof MyAdvancedSearchFrame) {
					panel = ((MyAdvancedSearchFrame) window).readerPanel;
				}
				if (panel != null) {
					// VK_1 maps to index 0, so Alt+3 selects the tab at index 2.
					panel.selectPanel(e.getKeyCode() - KeyEvent.VK_1);
					// Returning true consumes the event so no component receives it.
					return true;
				}
			}
			// False lets the focus manager deliver the event as usual.
			return false;
		}
	}

	// ===================================================================== exit

	/**
	 * Exit: also called with a null event by the dialogs that need a restart. Saves the place and the
	 * settings, closes the databases and ends the program.
	 */
	public class MyZalmeLinWindowAdapter extends WindowAdapter {
		/**
		 * Each step has its own try, so a failure in one does not stop the later ones. Failures in
		 * saving notes and settings are shown; the others are only logged.
		 */
		@Override
		public void windowClosing(WindowEvent e) {
			try {
				saveLastPlace();
			} catch (Throwable ex) {
				MyUtil.errorLog(ex);
			}
			try {
				if (readerPanel != null && readerPanel.myPanels.myNotePanel != null) {
					// Notes are written before the databases are closed below.
					readerPanel.myPanels.myNotePanel.dictTextPane.saveContent();
				}
			} catch (Throwable ex) {
				MyUtil.msgError(ex);
			}
			try {
				// Split positions are copied into the settings before they are saved, and after
				// saveLastPlace, so the LAST_* keys are in the saved file too.
				needSaveScreenPositions();
				BibleUtil.saveSysProperties();
			} catch (Throwable ex) {
				MyUtil.msgError(ex);
			}
			try {
				// Closing comes after every write above.
				MyDbUtil.closeDatabases();
				if (MyHighlight.getBookmarkDb() != null) {
					MyHighlight.getBookmarkDb().close();
				}
				if (MyHighlight.getHighlightDb() != null) {
					MyHighlight.getHighlightDb().close();
				}
				if (BibleUtil.sysDataDb != null) {
					BibleUtil.sysDataDb.close();
				}
			} catch (Throwable ex) {
				MyUtil.errorLog(ex);
			}
			// Without a window only this frame is disposed, so the calling tool keeps running;
			// otherwise the process ends with status 0.
			if (withoutWindow) {
				dispose();
			} else {
				System.exit(0);
			}
		}
	}

	/** Writes the LAST_* keys that the reader panels read at the next start. */
	private void saveLastPlace() throws Throwable {
		// Without a reader panel nothing is written, and the previous LAST_* values stay.
		if (readerPanel == null) {
			return;
		}
		MyProperties prop = BibleUtil.sysDataProperties;
		MyPanels p = readerPanel.myPanels;
		MyBiblePanel biblePanel = p.myBiblePanel;
		if (biblePanel != null) {
			VerseParam verseParam = biblePanel.bibleTextPane.lastVerseParam;
			// The verse is written only when a book is set, so a previous place is not replaced by
			// an empty one.
			if (verseParam != null && verseParam.book > 0) {
				prop.setProperty("LAST_BOOK", MyUtil.intToString(verseParam.book));
				prop.setProperty("LAST_CHAPTER", MyUtil.intToString(verseParam.chapter));
				prop.setProperty("LAST_VERSE", MyUtil.intToString(verseParam.verse));
			}
			String bibleType = biblePanel.getSelectedBibleType();
			if (!MyUtil.isEmpty(bibleType)) {
				prop.setProperty("LAST_BIBLE_TYPE", bibleType);
			}
			// parallel tabs that have modules, "|"-joined (read by MyBiblePanel at level 0)
			String parallelStr = "";
			// Only tabs that have a parallel type and are not empty count; tabs with internal
			// values "a" and "b" give "a|b".
			for (int i = 0; i < biblePanel.bibleTabbedPane.getTabCount(); i++) {
				MyTabbedPanePanel tab = biblePanel.getTabbedPanel(i);
				if (tab != null && tab.parallelType != 0 && !tab.isEmpty()) {
					parallelStr += ("".equals(parallelStr) ? "" : "|") + tab.getInternal();
				}
			}
			// Written even when empty, so parallel tabs closed since the last start are not
			// restored.
			prop.setProperty("LAST_BIBLE_PARALLEL", parallelStr);
		}
		// An empty selection is not written, so the previous value is kept.
		if (p.myDictPanel != null && !MyUtil.isEmpty(p.myDictPanel.getSelectedDictType())) {
			prop.setProperty("LAST_DICT_TYPE", p.myDictPanel.getSelectedDictType());
		}
		if (p.myNotePanel != null && !MyUtil.isEmpty(p.myNotePanel.getSelectedDictType())) {
			prop.setProperty("LAST_NOTE_TYPE", p.myNotePanel.getSelectedDictType());
		}
		// the Bible shown beside the search, analyzer and bookmark lists
		saveLastParallelType(p.myBibleSearchPanel, "LAST_BIBLE_TYPE_SEARCH");
		saveLastParallelType(p.mySearchAnalyzerPanel, "LAST_BIBLE_TYPE_SEARCHANALYZER");
		saveLastParallelType(p.myBookmarkPanel, "LAST_BIBLE_TYPE_BOOKMARK");
	}

	/**
	 * Reads the parallel Bible type from the Bible panel in the search panel's own panel set.
	 * Nothing is written when there is no such panel or the type is empty, so the previous value
	 * is kept.
	 */
	private void saveLastParallelType(MySearchPanel searchPanel, String propertyStr) {
		if (searchPanel == null || searchPanel.myPanels.myBiblePanel == null) {
			return;
		}
		String str = searchPanel.myPanels.myBiblePanel.myBiblePanelUtil.getSelectedParallelType();
		if (!MyUtil.isEmpty(str)) {
			BibleUtil.sysDataProperties.setProperty(propertyStr, str);
		}
	}
}
