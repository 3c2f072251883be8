/*
 * Implements a modal translation lookup dialog: the user picks a source language and a dictionary,
 * types a word, and gets a two-column table of headwords and their descriptions. Each lookup runs
 * search2 on a SearchThread. search2 tries the word itself, a built-in table of English irregular
 * verbs, suffix and prefix stripping, plain truncation and phrase forms joined with the following
 * words. Every candidate goes through addSearch's binary search in the chosen dictionary, and
 * results are merged without duplicates by addTempToVector. The finished word and description
 * lists are handed to the UI through MyUtil.post, where makeTable shows exact matches first and in
 * bold. The selected dictionary per source language is stored in BibleUtil.sysDataProperties under
 * TRANSLATE_<lang>.
 */
package com.zalmelin.dialogs;

import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDbSearchComparator;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.download.MyDownloadFrame;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MyTable;
import com.zalmelin.uiutil.MyTableModel;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyCodeString;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

@SuppressWarnings("serial")
public class MyTranslateDialog extends MyDialog implements ActionListener {

	/**
	 * Close button; it is also the root pane's default button, so Enter hides the dialog.
	 */
	MyButton okButton;
	MyButton copyButton;
	MyToolBarButton readingButton;

	/**
	 * Holds the word to look up; the search button reads it, while the initial lookup uses the
	 * constructor's findKey directly.
	 */
	MyTextField searchEditText;
	/**
	 * Source-language selector whose items are plain language code strings; changing it refills
	 * searchDbSpinner through actionPerformed.
	 */
	MyComboBox searchFromLangSpinner;
	/**
	 * Dictionary selector whose items are MyDictDbFile objects labelled "language  (code)"; its
	 * selection is the dictionary every addSearch call in search2 uses.
	 */
	MyComboBox searchDbSpinner;
	MyToolBarButton searchButton;
	/**
	 * Sets the source language to the selected dictionary's own language, refills the dictionary
	 * list and repeats the search.
	 */
	MyToolBarButton swapButton;

	JPanel buttonPanel;

	/**
	 * Backing model of the result table: column 0 holds the word and column 1 the description,
	 * both as HTML strings written by makeTable.
	 */
	MyTableModel databaseModel;
	MyTable databaseTable;

	/**
	 * Non-null while a lookup thread is running; SearchThread.run clears it on exit and
	 * stopProcess clears it on abort, so the search button can tell whether to offer stopping.
	 */
	SearchThread searchThread;
	 
	/**
	 * findKey is the word to look up; findKeyNext and findKeyNext2 are the words that follow it,
	 * used to find multi-word phrases; sourceLang preselects the source-language combo.
	 */
	public MyTranslateDialog(Component parentComponent,
			String findKey, String findKeyNext, String findKeyNext2, String sourceLang) throws Throwable {
		super(
				JOptionPane.getFrameForComponent(parentComponent), "",
				true);

		// The same button dimension is applied to this button below as to the copy and close
		// buttons.
		this.readingButton = new MyToolBarButton(MyUtil.fordit("Start reading"), SpecUtil.getReadingIcon());
		this.readingButton.addActionListener(this);

		this.copyButton = new MyButton(MyUtil.fordit("Copy"), MyUtil.getCopyIcon());
		this.copyButton.addActionListener(this);

		this.okButton = new MyButton("   " + MyUtil.fordit("Close") + "   ", MyUtil.getOkIcon());
		this.okButton.addActionListener(this);

		Container contentPane = getContentPane();

		searchEditText = new MyTextField();
		searchEditText.setText(findKey);

		// Collects the distinct languages of the loaded translation dictionaries. translV is read
		// at each index of translCodeV, so the two lists are used in parallel here; null entries
		// are skipped.
		MyVector langV = new MyVector();
		for (int i=0; i<MyDbUtil.translCodeV.size(); i++) {
			MyDictDb db = (MyDictDb) MyDbUtil.translV.get(i);
			if (db==null) {
				continue;
			}
			String str = ((MyDb) db).getLanguage();
			if (langV.contains(str)) {
				continue;
			}
			langV.add(str);
		}

		// The caller's source language is always offered, even when no loaded dictionary reports
		// it, so the setSelectedItem below can match.
		if (!langV.contains(sourceLang)) {
			langV.add(sourceLang);
		}

		MyUtil.sortVectorOneDimension(langV);

		this.searchFromLangSpinner = new MyComboBox();
		for (int i=0; i<langV.size(); i++) {
			this.searchFromLangSpinner.addItem(langV.get(i));
		}
		this.searchFromLangSpinner.setSelectedItem(sourceLang);
		// The listener is attached only after the items are added and the selection is set, so
		// filling the combo does not trigger fillDbSpinner; the explicit call below fills the
		// dictionary list once instead.
		this.searchFromLangSpinner.addActionListener(this);

		this.searchDbSpinner = new MyComboBox();
		// Unlike the language combo, this listener is in place before fillDbSpinner runs, so every
		// fill also saves the resulting choice under TRANSLATE_<lang>.
		this.searchDbSpinner.addActionListener(this);

		this.searchButton = new MyToolBarButton(MyUtil.fordit("Look up"), SpecUtil.getDictLookupIcon());
		this.searchButton.addActionListener(this);

		this.swapButton = new MyToolBarButton(MyUtil.fordit(""), SpecUtil.getRefreshIcon());
		this.swapButton.addActionListener(this);

		this.fillDbSpinner();

		JLabel searchTextView = new JLabel();
		searchTextView.setText(MyUtil.fordit("Translate")+":");
		searchTextView.setForeground(Color.LIGHT_GRAY);

		GridBagConstraints gbc = new GridBagConstraints();

		JPanel header1Panel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		header1Panel.setBackground(Color.GRAY);

		{
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 0;
			gbc.weighty = 0;
			gbc.insets = new Insets(3,10,3,0);
			header1Panel.add(searchTextView, gbc);
		}
		{
			gbc.gridy = 0;
			gbc.gridx = 1;
			gbc.weightx = 1.0;
			gbc.weighty = 0;
			gbc.insets = new Insets(3,10,3,0);
			gbc.fill = GridBagConstraints.HORIZONTAL;
			header1Panel.add(searchEditText, gbc);
		}
		{
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridy = 0;
			gbc.gridx = 2;
			gbc.weightx = 0.0;
			gbc.weighty = 0;
			gbc.insets = new Insets(3,10,3,10);
			header1Panel.add(searchButton, gbc);
		}

		JPanel header2Panel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		header2Panel.setBackground(Color.GRAY);
		{
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 0;
			gbc.weighty = 0;
			gbc.insets = new Insets(3,10,3,0);
			header2Panel.add(searchFromLangSpinner, gbc);
		}
		{
			gbc.gridy = 0;
			gbc.gridx = 1;
			gbc.weightx = 0.0;
			gbc.weighty = 0;
			gbc.insets = new Insets(3,10,3,0);
			header2Panel.add(swapButton, gbc);
		}
		{
			gbc.gridy = 0;
			gbc.gridx = 2;
			gbc.weightx = 1.0;
			gbc.weighty = 0;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.insets = new Insets(3,10,3,10);
			header2Panel.add(searchDbSpinner, gbc);
		}
		gbc.fill = GridBagConstraints.NONE;


		this.databaseModel = new MyTableModel();
		// The popup override returns an empty menu, so the table shows no context menu entries.
		this.databaseTable = new MyTable(databaseModel, true, false) {
			public JPopupMenu createDefaultPopupMenu()
			{
				JPopupMenu popupMenu = new JPopupMenu();
				return popupMenu;
			}
		};
		
		this.databaseTable.setRowSelectionAllowed(true);

		try {
			// Any failure while resetting the model is reported and construction goes on, so the
			// two columns are still added below.
			databaseModel.setTableFromDef(null);
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}

		// Both columns carry the same caption; makeTable addresses them only by index, 0 for the
		// word and 1 for the description.
		databaseModel.dataStore.addColumn(MyUtil.fordit("Word"),"WORD1", String.class, 12, 15);
		databaseModel.dataStore.addColumn(MyUtil.fordit("Word"),"WORD2", String.class, 12, 50);

		databaseModel.fireTableChanged(null);
		// Rows are filled only by makeTable; isEditable false keeps the user from editing the
		// results.
		databaseModel.isEditable = false;

		this.databaseTable.resizeColumns();
		this.databaseTable.packTable(15);

		Color defaultBackgroundColor = FontProperty.getProgramDefaultBackground();

		JScrollPane databaseTableScrollPane = new JScrollPane(databaseTable);
		databaseTableScrollPane.setBackground(defaultBackgroundColor);

		this.buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
		buttonPanel.add(copyButton);
		buttonPanel.add(okButton);

		// Takes the wider of the close and copy buttons' preferred widths and gives it to all
		// three buttons, so they line up at one size. For example, widths of 90 and 70 make all
		// three 90 wide, at the close button's height.
		int i = okButton.getPreferredSize().width;
		if (i < copyButton.getPreferredSize().width)  i = copyButton.getPreferredSize().width;

		Dimension buttonDimension = new Dimension(i,okButton.getPreferredSize().height);
		okButton.setPreferredSize(buttonDimension);
		okButton.setMaximumSize(buttonDimension);
		okButton.setMinimumSize(buttonDimension);
		copyButton.setPreferredSize(buttonDimension);
		copyButton.setMaximumSize(buttonDimension);
		copyButton.setMinimumSize(buttonDimension);
		readingButton.setPreferredSize(buttonDimension);
		readingButton.setMaximumSize(buttonDimension);
		readingButton.setMinimumSize(buttonDimension);

		JPanel mainPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		{
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.weighty = 0;
			gbc.insets = new Insets(5,15,0,15);
			gbc.fill = GridBagConstraints.HORIZONTAL;
			mainPanel.add(header1Panel, gbc);
		}
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		
		{
			gbc.gridy = 1;
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.weighty = 0;
			gbc.insets = new Insets(0,15,5,15);
			gbc.fill = GridBagConstraints.HORIZONTAL;
			mainPanel.add(header2Panel, gbc);
		}
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		
		{
			// The rows used are 0, 1, 5 and 10; GridBagLayout collapses the empty rows between
			// them. Only this scroll pane has weighty 1.0, so it takes all extra height when the
			// dialog grows.
			gbc.gridy = 5;
			gbc.gridx = 0;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.insets = new Insets(15,15,15,15);
			gbc.fill = GridBagConstraints.BOTH;
			mainPanel.add(databaseTableScrollPane, gbc);
		}
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		
		{
			gbc.gridy = 10;
			gbc.gridx = 0;
			gbc.weighty = 0;
			gbc.anchor = GridBagConstraints.CENTER;
			gbc.insets = new Insets(15,20,5,20);

			// REMAINDER spans the button panel across the layout; gridwidth is reset to 1 right
			// after so later use of gbc is not affected.
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.fill = GridBagConstraints.HORIZONTAL;

			mainPanel.add(buttonPanel, gbc);
		}
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.WEST;

		contentPane.add("Center", mainPanel);
		pack(); resizeToFrame();

		setLocationRelativeTo(BibleUtil.zalmeLin);

		getRootPane().setDefaultButton(okButton);

		// Fills the irregular-verb table used by search2: root, simple past, past participle and a
		// gloss. Roots may repeat for variant forms, as with be/was and be/were, and lookups take
		// the first match in each column.
		addIrregularVerb("arise", "arose", "arisen", "felkel, keletkezik, felmerül");
		addIrregularVerb("awake", "awoke", "awoken", "felébred");
		addIrregularVerb("be", "was", "been", "lenni (létige)");
		addIrregularVerb("be", "were", "been", "lenni (létige)");
		addIrregularVerb("bear", "bore", "borne", "elvisel");
		addIrregularVerb("bear", "bore", "born", "születik");
		addIrregularVerb("beat", "beat", "beaten", "üt, legyőz, megver");
		addIrregularVerb("become", "became", "become", "válik vmivé");
		addIrregularVerb("begin", "began", "begun", "elkezd, elkezdődik");
		addIrregularVerb("bend", "bent", "bent", "hajlik");
		addIrregularVerb("bet", "bet", "bet", "fogad");
		addIrregularVerb("bid", "bid", "bid", "ajánlatot tesz, íger");
		addIrregularVerb("bind", "bound", "bound", "köt, beköt, összeköt");
		addIrregularVerb("bite", "bit", "bitten", "harap, megcsíp (szúnyog)");
		addIrregularVerb("bleed", "bled", "bled", "vérzik");
		addIrregularVerb("blow", "blew", "blown", "fúj (szél), kifúj (orrot)");
		addIrregularVerb("break", "broke", "broken", "eltör, eltörik");
		addIrregularVerb("breed", "bred", "bred", "tenyészt, szül");
		addIrregularVerb("bring", "brought", "brought", "hoz");
		addIrregularVerb("broadcast", "broadcast", "broadcast", "sugároz, közvetít");
		addIrregularVerb("build", "built", "built", "épít");
		addIrregularVerb("burn", "burnt", "burnt", "ég, éget");
		addIrregularVerb("burn", "burned", "burned", "ég, éget");
		addIrregularVerb("burst", "burst", "burst", "felrobban; vmilyen érzés hirtelen kitör vkiből (sírva fakad, elneveti magát)");
		addIrregularVerb("buy", "bought", "bought", "megvesz");
		addIrregularVerb("cast", "cast", "cast", "dob, hajít");
		addIrregularVerb("catch", "caught", "caught", "elkap, elfog");
		addIrregularVerb("choose", "chose", "chosen", "választ, kiválaszt");
		addIrregularVerb("cling", "clung", "clung", "ragaszkodik");
		addIrregularVerb("come", "came", "come", "jön");
		addIrregularVerb("cost", "cost", "cost", "kerül vmibe");
		addIrregularVerb("creep", "crept", "crept", "mászik, kúszik");
		addIrregularVerb("cut", "cut", "cut", "vág");
		addIrregularVerb("deal", "dealt", "dealt", "foglalkozik vmivel");
		addIrregularVerb("dig", "dug", "dug", "ás");
		addIrregularVerb("do", "did", "done", "csinál");
		addIrregularVerb("draw", "drew", "drawn", "rajzol, húz");
		addIrregularVerb("dream", "dreamt", "dreamt", "álmodik");
		addIrregularVerb("dream", "dreamed", "dreamed", "álmodik");
		addIrregularVerb("drink", "drank", "drunk", "iszik");
		addIrregularVerb("drink", "drunk", "drunk", "iszik");
		addIrregularVerb("drive", "drove", "driven", "vezet");
		addIrregularVerb("eat", "ate", "eaten", "eszik");
		addIrregularVerb("fall", "fell", "fallen", "esik");
		addIrregularVerb("feed", "fed", "fed", "etet");
		addIrregularVerb("feel", "felt", "felt", "érez");
		addIrregularVerb("fight", "fought", "fought", "harcol");
		addIrregularVerb("find", "found", "found", "talál");
		addIrregularVerb("flee", "fled", "fled", "menekül");
		addIrregularVerb("fly", "flew", "flown", "repül");
		addIrregularVerb("forbid", "forbade", "forbidden", "megtilt");
		addIrregularVerb("forget", "forgot", "forgotten", "elfelejt");
		addIrregularVerb("forgive", "forgave", "forgiven", "megbocsát");
		addIrregularVerb("freeze", "froze", "frozen", "megfagy, befagyaszt");
		addIrregularVerb("get", "got", "got", "kap, megszerez");
		addIrregularVerb("get", "got", "gotten", "kap, megszerez");
		addIrregularVerb("give", "gave", "given", "ad");
		addIrregularVerb("go", "went", "gone", "megy");
		addIrregularVerb("grind", "ground", "ground", "őröl, darál");
		addIrregularVerb("grow", "grew", "grown", "nő, termel");
		addIrregularVerb("hang", "hung", "hung", "akaszt, lóg, felakaszt");
		addIrregularVerb("hang", "hanged", "hanged", "akaszt, lóg, felakaszt");
		addIrregularVerb("have", "had", "had", "birtokol");
		addIrregularVerb("hear", "heard", "heard", "hall");
		addIrregularVerb("hide", "hid", "hidden", "elrejt, elbújik");
		addIrregularVerb("hit", "hit", "hit", "üt");
		addIrregularVerb("hold", "held", "held", "tart, megfog");
		addIrregularVerb("hurt", "hurt", "hurt", "megsért");
		addIrregularVerb("keep", "kept", "kept", "tart");
		addIrregularVerb("kneel", "knelt", "knelt", "letérdel");
		addIrregularVerb("kneel", "kneeled", "kneeled", "letérdel");
		addIrregularVerb("know", "knew", "known", "tud");
		addIrregularVerb("lay", "laid", "laid", "lefektet, terít");
		addIrregularVerb("lead", "led", "led", "vezet");
		addIrregularVerb("lean", "leant", "leant", "támaszkodik vminek");
		addIrregularVerb("lean", "leaned", "leaned", "támaszkodik vminek");
		addIrregularVerb("leap", "leapt", "leapt", "szökken, ugrik");
		addIrregularVerb("leap", "leaped", "leaped", "szökken, ugrik");
		addIrregularVerb("learn", "learnt", "learnt", "megtanul, megtud");
		addIrregularVerb("learn", "learned", "learned", "megtanul, megtud");
		addIrregularVerb("leave", "left", "left", "elhagy, elmegy");
		addIrregularVerb("lend", "lent", "lent", "kölcsönad");
		addIrregularVerb("let", "let", "let", "hagy, enged");
		addIrregularVerb("lie", "lay", "lain", "fekszik");
		addIrregularVerb("light", "lit", "lit", "meggyújt");
		addIrregularVerb("light", "lighted", "lighted", "meggyújt");
		addIrregularVerb("lose", "lost", "lost", "elveszít");
		addIrregularVerb("make", "made", "made", "készít");
		addIrregularVerb("mean", "meant", "meant", "jelent vmit, ért vmit vhogyan, szándékozik");
		addIrregularVerb("meet", "met", "met", "találkozik");
		addIrregularVerb("pay", "paid", "paid", "fizet");
		addIrregularVerb("put", "put", "put", "tesz, rak");
		addIrregularVerb("quit", "quit", "quit", "otthagy, elmegy");
		addIrregularVerb("ride", "rode", "ridden", "lovagol");
		addIrregularVerb("ring", "rang", "rung", "csöng");
		addIrregularVerb("rise", "rose", "risen", "emelkedik, kel (nap)");
		addIrregularVerb("run", "ran", "run", "fut");
		addIrregularVerb("saw", "sawed", "sawn", "fűrészel");
		addIrregularVerb("say", "said", "said", "mond");
		addIrregularVerb("see", "saw", "seen", "lát");
		addIrregularVerb("seek", "sought", "sought", "keres, kutat");
		addIrregularVerb("sell", "sold", "sold", "elad");
		addIrregularVerb("send", "sent", "sent", "elküld");
		addIrregularVerb("set", "set", "set", "beállít, helyez");
		addIrregularVerb("sew", "sewed", "sewn", "varr");
		addIrregularVerb("shake", "shook", "shaken", "ráz");
		addIrregularVerb("shed", "shed", "shed", "elhullat");
		addIrregularVerb("shine", "shone", "shone", "süt, ragyog");
		addIrregularVerb("shoot", "shot", "shot", "lő");
		addIrregularVerb("show", "showed", "shown", "mutat, prezentál");
		addIrregularVerb("shrink", "shrank", "shrunk", "összemegy, (össze)zsugorodik");
		addIrregularVerb("shrink", "shrunk", "shrunken", "összemegy, (össze)zsugorodik");
		addIrregularVerb("shut", "shut", "shut", "bezár");
		addIrregularVerb("sing", "sang", "sung", "énekel");
		addIrregularVerb("sink", "sank", "sunk", "elsüllyed");
		addIrregularVerb("sit", "sat", "sat", "leül");
		addIrregularVerb("sleep", "slept", "slept", "alszik");
		addIrregularVerb("slide", "slid", "slid", "megcsúszik");
		addIrregularVerb("smell", "smelt", "smelt", "szagol, érez");
		addIrregularVerb("smell", "smelled", "smelled", "szagol, érez");
		addIrregularVerb("speak", "spoke", "spoken", "beszél");
		addIrregularVerb("spell", "spelt", "spelt", "betűz");
		addIrregularVerb("spell", "spelled", "spelled", "betűz");
		addIrregularVerb("spill", "spilt", "spilt", "kiönt");
		addIrregularVerb("spill", "spilled", "spilled", "kiönt");
		addIrregularVerb("spend", "spent", "spent", "költ (pénzt), tölt (időt)");
		addIrregularVerb("spit", "spat", "spat", "köp");
		addIrregularVerb("split", "split", "split", "feloszt, megoszt");
		addIrregularVerb("spread", "spread", "spread", "terjeszt, terjed");
		addIrregularVerb("spring", "sprang", "sprung", "ugrik, szökken");
		addIrregularVerb("spoil", "spoilt", "spoilt", "elront, elkényeztet");
		addIrregularVerb("spoil", "spoiled", "spoiled", "elront, elkényeztet");
		addIrregularVerb("stand", "stood", "stood", "áll");
		addIrregularVerb("steal", "stole", "stolen", "lop");
		addIrregularVerb("stick", "stuck", "stuck", "ragaszt");
		addIrregularVerb("sting", "stung", "stung", "szúr, csíp");
		addIrregularVerb("stink", "stank", "stunk", "bűzlik");
		addIrregularVerb("stride", "strode", "stridden", "menetel, lépked");
		addIrregularVerb("strike", "struck", "struck", "támad, üt");
		addIrregularVerb("strive", "strove", "striven", "igyekszik");
		addIrregularVerb("swear", "swore", "sworn", "megesküszik");
		addIrregularVerb("swear", "sware", "sworn", "megesküszik");
		addIrregularVerb("sweep", "swept", "swept", "söpör");
		addIrregularVerb("swell", "swelled", "swollen", "megdagad");
		addIrregularVerb("swim", "swam", "swum", "úszik");
		addIrregularVerb("take", "took", "taken", "visz, rak, tesz");
		addIrregularVerb("teach", "taught", "taught", "tanít");
		addIrregularVerb("tear", "tore", "torn", "elszakít");
		addIrregularVerb("tell", "told", "told", "megmond, elmesél");
		addIrregularVerb("think", "thought", "thought", "gondol");
		addIrregularVerb("throw", "threw", "thrown", "dob");
		addIrregularVerb("tread", "trod", "trod", "tapos");
		addIrregularVerb("tread", "trod", "trodden", "tapos");
		addIrregularVerb("understand", "understood", "understood", "megért");
		addIrregularVerb("undertake", "undertook", "undertaken", "vállal, belefog vmibe");
		addIrregularVerb("wake", "woke", "woken", "ébred, ébreszt");
		addIrregularVerb("wear", "wore", "worn", "visel");
		addIrregularVerb("weave", "wove", "woven", "sző");
		addIrregularVerb("weave", "weaved", "weaved", "sző");
		addIrregularVerb("weep", "wept", "wept", "sír");
		addIrregularVerb("wet", "wet", "wet", "benedvesít");
		addIrregularVerb("win", "won", "won", "győz, nyer");
		addIrregularVerb("wind", "wound", "wound", "csavar, felhúz");
		addIrregularVerb("wring", "wrung", "wrung", "kicsavar");
		addIrregularVerb("write", "wrote", "written", "ír");

		// The table is filled by the worker thread, so the constructor returns before results
		// appear.
		search(findKey, findKeyNext, findKeyNext2);

		// An empty dictionary combo means no loaded dictionary has this source language, so the
		// user is offered a download. Answer 0 of msgYesNo is taken as yes; the dialog is hidden
		// and the download frame is opened through MyUtil.post.
		if (searchDbSpinner.getModel().getSize()==0) {
			if (MyUtil.msgYesNo("", MyUtil.fordit("Would you like to download modules for translation?"), BibleUtil.zalmeLin)==0) {
				
				this.setVisible(false);
				
				MyUtil.post(new Runnable() { public void run() {
					try {
						MyTranslateDialog.this.setVisible(false);
						BibleUtil.zalmeLin.showMyDownloadFrame(MyDownloadFrame.TRANSLATE, false, false, false, false, true, false);
					} catch (Throwable e) {
						MyUtil.msgError(e);
					}
				}});
			}
		}
	}

	/**
	 * Rebuilds the dictionary combo for the selected source language, keeping only dictionaries
	 * whose WORDLANGUAGE parameter equals it, sorted by their label text. Selection order: the
	 * saved TRANSLATE_<lang> module if it is still listed, then the largest dictionary into the
	 * system locale language, then the largest into the program language, then the first matching
	 * dictionary, then index 0.
	 */
	public void fillDbSpinner() throws Throwable {
		String sourceLang = (String) searchFromLangSpinner.getSelectedItem();
		// With no selection the source language falls back to "en".
		if (sourceLang==null) sourceLang = "en";
		// The saved choice is read before the list is filled: the first item added fires
		// searchDbSpinner, whose handler overwrites TRANSLATE_<lang>.
		String transType = (String) BibleUtil.sysDataProperties.getProperty("TRANSLATE_" + sourceLang);
		searchDbSpinner.removeAllItems();
		
		MyVector codeV = new MyVector();
		for (int i=0; i<MyDbUtil.translCodeV.size(); i++) {
			MyDictDbFile dictFile = (MyDictDbFile) MyDbUtil.translV.get(i);
			if (dictFile==null) {
				continue;
			}
			String str = (String) dictFile.getDbParameter("WORDLANGUAGE");
			if (str==null || !str.equals(sourceLang)) {
				continue;
			}
			else {
				// The label joins the dictionary's language with its code from translCodeV, such
				// as a language code followed by the module code in parentheses;
				// compareBasedOnText makes the sort below order by this label.
				String text = dictFile.getLanguage() + "  (" + MyDbUtil.translCodeV.get(i) + ")";
				
				MyCodeString code = new MyCodeString(dictFile, text);
				code.compareBasedOnText = true;
				codeV.add(code);
			}
		}

		MyUtil.sortVectorOneDimension(codeV);

		for (int i=0; i<codeV.size(); i++) {
			MyCodeString code = (MyCodeString) codeV.get(i);
			MyDictDbFile dictFile = (MyDictDbFile) code.code;
			String text = code.text;
			// Each dictionary object goes in as the item with its label as the shown text, so
			// getSelectedItem returns the MyDictDbFile itself.
			searchDbSpinner.addItem(dictFile, text);
		}

		String prgLang = MyLanguageUtil.getCurLanguageCode();
		String systemLang = MyLanguageUtil.getLocaleLanguage();

		if (transType!=null) {
			// The saved module code is mapped back to a dictionary object; it is selected only
			// when that object is one of the entries just added, otherwise the size-based choice
			// below applies.
			MyDictDbFile dict = (MyDictDbFile) MyDbUtil.getTransDb(transType);
			if (dict!=null) {
				int pos = this.searchDbSpinner.getElementIndex(dict);
				if (pos!=-1) {
					searchDbSpinner.setSelectedIndex(pos);
					return;
				}
			}
		}

		MyDictDbFile prgDict = null;
		MyDictDbFile systemDict = null;
		MyDictDbFile sourceLangDict = null;

		
		// Same WORDLANGUAGE filter as the fill loop, so each candidate found here is also an entry
		// in the combo.
		for (int i=0; i<MyDbUtil.translV.size(); i++) {
			MyDictDbFile dictFile = (MyDictDbFile) MyDbUtil.translV.get(i);
			if (dictFile==null) {
				continue;
			}
			String str = (String) dictFile.getDbParameter("WORDLANGUAGE");
			if (str==null || !str.equals(sourceLang)) {
				continue;
			}

			
			//find the largest translation dict for the program language
			if (dictFile.getLanguage().equals(prgLang)) {
				// Size is the dictionary's row count; the comparison is strict, so of two equally
				// large dictionaries the one earlier in translV wins.
				if (prgDict==null) {
					prgDict = dictFile;
				}
				else if (dictFile.itemDS.getRowCount()>prgDict.itemDS.getRowCount()) {
					prgDict = dictFile;
				}
			}

			//find the largest translation dict for the system language
			if (dictFile.getLanguage().equals(systemLang)) {
				if (systemDict==null) {
					systemDict = dictFile;
				}
				else if (dictFile.itemDS.getRowCount()>systemDict.itemDS.getRowCount()) {
					systemDict = dictFile;
				}
			}
			
			// Keeps the first matching dictionary as a last resort; it is set whenever the combo
			// holds any entry.
			if (sourceLangDict==null) {
				sourceLangDict = dictFile;
			}
		}

		// The system locale language comes before the program language. For example, if both a
		// program-language and a system-language dictionary exist, the system-language one is
		// selected.
		if (systemDict!=null) {
			this.searchDbSpinner.setSelectedItem(systemDict);
		}
		else if (prgDict!=null) {
			this.searchDbSpinner.setSelectedItem(prgDict);
		}
		else if (sourceLangDict!=null) {
			this.searchDbSpinner.setSelectedItem(sourceLangDict);
		}
		else {
			if ((this.searchDbSpinner.getModel().getSize())>0) {
				this.searchDbSpinner.setSelectedIndex(0);
			}
		}
	}

	/**
	 * Starts a fresh SearchThread for the given words and stores it in searchThread; it does not
	 * wait for or stop an earlier thread, which callers handle first.
	 */
	public void search(String origFindKey, String findKeyNext, String findKeyNext2) throws Throwable {
		
		searchThread = new SearchThread(origFindKey, findKeyNext, findKeyNext2);
		searchThread.start();
	}

	/**
	 * Builds two parallel lists, headwords in engV and descriptions in huV, and the list
	 * sharpKeywordsV of forms treated as exact, then posts makeTable to the UI. Most variant
	 * lookups follow one pattern: a first addSearch with closest false fills temporary lists and
	 * reports an exact hit; only on a hit is the closest search repeated and merged. That way a
	 * stripped or rebuilt form adds rows only when it exists as a headword in the dictionary.
	 */
	public void search2(String origFindKey, String findKeyNext,
			String findKeyNext2) throws Throwable {
		String findKey = origFindKey;

		final MyVector engV = new MyVector();
		final MyVector huV = new MyVector();

		String sourceLang = (String) searchFromLangSpinner.getSelectedItem();
		if (sourceLang==null) sourceLang = "en";

		// English suffixes that are tried for removal, in this order; each one the word ends with
		// is stripped separately. For example, "walked" matches both "ed" and "d", giving "walk"
		// and "walke".
		MyVector endV = new MyVector();
		if ("en".equals(sourceLang)) {
			endV.add("less");
			endV.add("ness");
			endV.add("es");
			endV.add("ers");
			endV.add("s");
			endV.add("ing");
			endV.add("ed");
			endV.add("d");
			endV.add("fully");
			endV.add("ful");
			endV.add("ly");
			endV.add("y");
			endV.add("est");
			endV.add("er");
			endV.add("al");
			endV.add("ance");
			endV.add("able");
			endV.add("tion");
		}

		// Prefixes tried for removal from each exact form; only English and Hungarian have lists,
		// so other languages skip prefix stripping.
		MyVector startV = new MyVector();
		if ("en".equals(sourceLang)) {
			startV.add("dis");
			startV.add("a");
			startV.add("de");
			startV.add("be");
			startV.add("un");
			startV.add("pre");
			startV.add("pro");
			startV.add("pos");
			startV.add("re");
			startV.add("en");
			startV.add("in");
			startV.add("out");
			startV.add("over");
		}
		else
		if ("hu".equals(sourceLang)) {
			startV.add("fel");
			startV.add("föl");
			startV.add("le");
			startV.add("meg");
			startV.add("ki");
			startV.add("be");
			startV.add("bé");
			startV.add("át");
			startV.add("össze");
			startV.add("vissza");
			startV.add("el");
			startV.add("rá");
			startV.add("ide");
			startV.add("oda");
			startV.add("szét");
			startV.add("elé");
			startV.add("felé");
			startV.add("felől");
			startV.add("belé");
			startV.add("ellene");
			startV.add("felül");
			startV.add("alul");
			startV.add("körül");
			startV.add("mellől");
			startV.add("rajta");
			startV.add("együtt");
			startV.add("alá");
			startV.add("alól");
			startV.add("fölé");
			startV.add("által");
			startV.add("elöl");
			startV.add("elől");
			startV.add("félre");
			startV.add("hozzá");
			startV.add("tova");
		}
		
		// Starts with the typed word; forms added later are shown in bold by makeTable and serve
		// as bases for phrase and prefix lookups.
		MyVector sharpKeywordsV = new MyVector();
		sharpKeywordsV.add(findKey);

		MyDictDbFile dict = (MyDictDbFile) this.searchDbSpinner.getSelectedItem();
		if (dict!=null) {
			// The first call adds just the first row found; the second, with closest true, adds up
			// to 20 neighbouring rows. Repeats are filtered by word and description, and wasEqual
			// takes the second call's result.
			boolean wasEqual = this.addSearch(dict, findKey, engV, huV,  false);

			boolean closest = true;
			// Words of one or two letters get no closest scan, so a short key such as "go" adds
			// only the one row found instead of every headword sharing that start.
			if (findKey.length()<3) {
				closest = false;
			}

			wasEqual = this.addSearch(dict, findKey, engV, huV,closest);

			if ("en".equals(sourceLang)) {
				// English verbs are often listed with a "to " prefix, so that form is searched too
				// and counted as exact.
				this.addSearch(dict, "to " + findKey, engV, huV, closest);
				sharpKeywordsV.add("to " + findKey);
			}

			//english irregular verbs

			if ("en".equals(sourceLang)) {
				String findKey2 = findKey;
				String verbRoot = "";

				if (findKey2.startsWith("to ")) {
					findKey2 = findKey2.substring(3);
				}

				// The root, past and participle columns are searched in that order, and
				// verbRoot always ends up as the root. indexOf returns the first hit, so "saw"
				// resolves to the root row for sawing rather than the past of "see". Likewise
				// "lay" resolves to its own root row rather than the past of "lie". pos indexes
				// all four vectors, which addIrregularVerb keeps aligned.
				int pos = this.irregularVerbRootV.indexOf(findKey2);
				if (pos!=-1) {
					verbRoot = "" + irregularVerbRootV.get(pos);
				}
				else {
					pos = this.irregularVerbWord1V.indexOf(findKey2);
					if (pos!=-1) {
						verbRoot = "" + irregularVerbRootV.get(pos);
					}
					else {
						pos = this.irregularVerbWord2V.indexOf(findKey2);
						if (pos!=-1) {
							verbRoot = "" + irregularVerbRootV.get(pos);
						}
					}
				}

				if (pos!=-1) {
					// The ready-made three-form row, joined as "root, past, participle" with the
					// built-in gloss, is added only when the selected dictionary's language is
					// "hu", since that gloss column is written for it.
					if ("hu".equals(dict.getLanguage())) {
						String eng = irregularVerbRootV.get(pos) + ", " + irregularVerbWord1V.get(pos) + ", " + irregularVerbWord2V.get(pos);
						String hun = "" + irregularVerbHunV.get(pos);
						engV.add(eng);
						huV.add(hun);
						sharpKeywordsV.add(eng);
					}

					MyVector tempEngV = new MyVector();
					MyVector tempHuV = new MyVector();
					// The root is looked up by itself, for example "went" leads to "go", and its
					// rows are merged only if it is an exact headword.
					wasEqual = this.addSearch(dict, verbRoot, tempEngV, tempHuV, false);
					if (wasEqual) {
						sharpKeywordsV.add(verbRoot);
						this.addTempToVector(tempEngV, tempHuV, engV, huV);
					}
					if ("en".equals(sourceLang)) {
						this.addSearch(dict, "to " + verbRoot, engV, huV, closest);
						sharpKeywordsV.add("to " + verbRoot);
					}
				}
			}

			//remove endings
			for (int index=0; index<endV.size(); index++) {
				// An English "Jesus" is never stripped of endings.
				if ("en".equals(sourceLang) && "JESUS".equalsIgnoreCase(findKey)) {
					//do not translate
					break;
				}

				String key = (String) endV.get(index);
				if (!findKey.toUpperCase().endsWith(key.toUpperCase())) {
					continue;
				}

				// Strips the matched suffix; the remainder must be at least three characters. For
				// example, "dogs" minus "s" gives "dog", while "ads" minus "s" gives "ad" and is
				// skipped.
				String findKey2 = findKey.substring(0, findKey.length()-key.length());
				if (findKey2.length()>2) {
					closest = true;
					if (findKey2.length()<3) {
						closest = false;
					}

					MyVector tempEngV = new MyVector();
					MyVector tempHuV = new MyVector();
					wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV, false);
					if (wasEqual) {
						wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV,  closest);
						sharpKeywordsV.add(findKey2);
						this.addTempToVector(tempEngV, tempHuV, engV, huV);
					}

					if ("en".equals(sourceLang)) {
						//to
						tempEngV = new MyVector();
						tempHuV = new MyVector();
						wasEqual = this.addSearch(dict, "to " + findKey2, tempEngV, tempHuV, false);
						if (wasEqual) {
							wasEqual = this.addSearch(dict, "to " + findKey2, tempEngV, tempHuV, closest);
							sharpKeywordsV.add("to " + findKey2);
							this.addTempToVector(tempEngV, tempHuV, engV, huV);
						}

						//+ e
						tempEngV = new MyVector();
						tempHuV = new MyVector();
						wasEqual = this.addSearch(dict, findKey2 + "e", tempEngV, tempHuV, false);
						if (wasEqual) {
							wasEqual = this.addSearch(dict, findKey2 + "e", tempEngV, tempHuV, closest);
							sharpKeywordsV.add(findKey2 + "e");
							this.addTempToVector(tempEngV, tempHuV, engV, huV);
						}

						//to + e
						tempEngV = new MyVector();
						tempHuV = new MyVector();
						wasEqual = this.addSearch(dict, "to " + findKey2 + "e", tempEngV, tempHuV, false);
						if (wasEqual) {
							wasEqual = this.addSearch(dict, "to " + findKey2 + "e", tempEngV, tempHuV, closest);
							sharpKeywordsV.add("to " + findKey2 + "e");
							this.addTempToVector(tempEngV, tempHuV, engV, huV);
						}

						//ied -> y (e.g.: satisfied - satisfy)
						findKey2 = findKey.substring(0, findKey.length()-key.length());
						if (findKey2.endsWith("i")) {
							findKey2 = findKey2.substring(0, findKey2.length()-1) + "y";

							tempEngV = new MyVector();
							tempHuV = new MyVector();
							wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV, false);
							if (wasEqual) {
								wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV, closest);
								sharpKeywordsV.add(findKey2);
								this.addTempToVector(tempEngV, tempHuV, engV, huV);
							}

							tempEngV = new MyVector();
							tempHuV = new MyVector();
							wasEqual = this.addSearch(dict, "to " + findKey2, tempEngV, tempHuV, false);
							if (wasEqual) {
								wasEqual = this.addSearch(dict, "to " + findKey2, tempEngV, tempHuV, closest);
								sharpKeywordsV.add("to " + findKey2);
								this.addTempToVector(tempEngV, tempHuV, engV, huV);
							}
						}

						//remove double ending character (e.g.: stopped - stop)
						findKey2 = findKey.substring(0, findKey.length()-key.length());
						if (
							findKey2.length()>2
							&& findKey2.charAt(findKey2.length()-2)==findKey2.charAt(findKey2.length()-1)
							) {
							findKey2 = findKey2.substring(0, findKey2.length()-1);

							tempEngV = new MyVector();
							tempHuV = new MyVector();
							wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV, false);
							if (wasEqual) {
								wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV, closest);
								sharpKeywordsV.add(findKey2);
								this.addTempToVector(tempEngV, tempHuV, engV, huV);
							}

							tempEngV = new MyVector();
							tempHuV = new MyVector();
							wasEqual = this.addSearch(dict, "to " + findKey2, tempEngV, tempHuV, false);
							if (wasEqual) {
								wasEqual = this.addSearch(dict, "to " + findKey2, tempEngV, tempHuV, closest);
								sharpKeywordsV.add("to " + findKey2);
								this.addTempToVector(tempEngV, tempHuV, engV, huV);
							}

							//+ e
							tempEngV = new MyVector();
							tempHuV = new MyVector();
							wasEqual = this.addSearch(dict, findKey2 + "e", tempEngV, tempHuV, false);
							if (wasEqual) {
								wasEqual = this.addSearch(dict, findKey2 + "e", tempEngV, tempHuV, closest);
								sharpKeywordsV.add(findKey2 + "e");
								this.addTempToVector(tempEngV, tempHuV, engV, huV);
							}

							//to + e
							tempEngV = new MyVector();
							tempHuV = new MyVector();
							wasEqual = this.addSearch(dict, "to " + findKey2 + "e", tempEngV, tempHuV, false);
							if (wasEqual) {
								wasEqual = this.addSearch(dict, "to " + findKey2 + "e", tempEngV, tempHuV, closest);
								sharpKeywordsV.add("to " + findKey2 + "e");
								this.addTempToVector(tempEngV, tempHuV, engV, huV);
							}
						}
					}
				}
			}

			// endV is filled only for English, so this block runs for every other source language.
			// It truncates the word by 1 to 7 characters: cuts of up to 4 need at least 3
			// characters left, longer cuts need at least 5. For example, an 8-letter word tries
			// remainders of 7, 6, 5 and 4 letters, then stops at the 5-letter cut.
			if (endV.size()==0 && !"en".equals(sourceLang)) {
				for (int i=1; i<=7; i++) {
					if (findKey.length()-i>2 && i<5) {
						//ok
					}
					else
					if (findKey.length()-i>4) {
						//ok
					}
					else {
						break;
					}

					String findKey2 = findKey.substring(0, findKey.length()-i);
					closest = true;
					if (findKey2.length()<3) {
						closest = false;
					}

					MyVector tempEngV = new MyVector();
					MyVector tempHuV = new MyVector();
					wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV, false);
					if (wasEqual) {
						wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV, closest);
						sharpKeywordsV.add(findKey2);
						this.addTempToVector(tempEngV, tempHuV, engV, huV);
					}
				}
			}

			{
				// The size is taken once, so phrases added inside the loop are not extended again.
				// Each exact form is joined with the next word, the word after it, and both;
				// matches are inserted at the front of the results.
				int tempSize = sharpKeywordsV.size();
				for (int i=0; i<tempSize; i++) {
					MyVector tempEngV = new MyVector();
					MyVector tempHuV = new MyVector();
					String findKey2 = sharpKeywordsV.get(i) + " " + findKeyNext;
					wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV, false);
					if (wasEqual) {
						wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV, closest);
						sharpKeywordsV.add(findKey2);
						this.addTempToVector(tempEngV, tempHuV, engV, huV, false);
					}

					tempEngV = new MyVector();
					tempHuV = new MyVector();
					findKey2 = sharpKeywordsV.get(i) + " " + findKeyNext2;
					wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV, false);
					if (wasEqual) {
						wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV, closest);
						sharpKeywordsV.add(findKey2);
						this.addTempToVector(tempEngV, tempHuV, engV, huV, false);
					}

					tempEngV = new MyVector();
					tempHuV = new MyVector();
					findKey2 = sharpKeywordsV.get(i) + " " + findKeyNext + " " + findKeyNext2;
					wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV, false);
					if (wasEqual) {
						wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV, closest);
						sharpKeywordsV.add(findKey2);
						this.addTempToVector(tempEngV, tempHuV, engV, huV, false);
					}
				}
			}

			//remove beginnings

			for (int sharpIndex=0; sharpIndex<sharpKeywordsV.size(); sharpIndex++) {
				findKey = (String) sharpKeywordsV.get(sharpIndex);

				for (int index=0; index<startV.size(); index++) {
					if ("en".equals(sourceLang) && "Jesus".equalsIgnoreCase(findKey)) {
						//do not translate
						break;
					}

					String key = (String) startV.get(index);
					if (!findKey.toUpperCase().startsWith(key.toUpperCase())) {
						continue;
					}

					// The part after the prefix must be at least three characters; for example,
					// "redo" minus "re" leaves "do" and is skipped.
					String findKey2 = findKey.substring(key.length(), findKey.length());
					if (findKey2.length()>2) {
						closest = true;

						if (findKey2.length()<3) {
							closest = false;
						}

						MyVector tempEngV = new MyVector();
						MyVector tempHuV = new MyVector();
						wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV,  false);
						if (wasEqual) {
							wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV,  closest);
							this.addTempToVector(tempEngV, tempHuV, engV, huV);
						}

						if ("en".equals(sourceLang)) {
							//with "to "
							tempEngV = new MyVector();
							tempHuV = new MyVector();
							wasEqual = this.addSearch(dict, "to " + findKey2, tempEngV, tempHuV, false);
							if (wasEqual) {
								wasEqual = this.addSearch(dict, "to " + findKey2, tempEngV, tempHuV, closest);
								this.addTempToVector(tempEngV, tempHuV, engV, huV);
							}

							//with "e"
							tempEngV = new MyVector();
							tempHuV = new MyVector();
							wasEqual = this.addSearch(dict, findKey2 + "e", tempEngV, tempHuV, false);
							if (wasEqual) {
								wasEqual = this.addSearch(dict, findKey2 + "e", tempEngV, tempHuV,  closest);
								this.addTempToVector(tempEngV, tempHuV, engV, huV);
							}

							//with "to " + "e"
							tempEngV = new MyVector();
							tempHuV = new MyVector();
							wasEqual = this.addSearch(dict, "to " + findKey2 + "e", tempEngV, tempHuV, false);
							if (wasEqual) {
								wasEqual = this.addSearch(dict, "to " + findKey2 + "e", tempEngV, tempHuV,  closest);
								this.addTempToVector(tempEngV, tempHuV, engV, huV);
							}

							//ied -> y (e.g.: satisfied - satisfy)
							findKey2 = findKey.substring(key.length(), findKey.length());
							if (findKey2.endsWith("i")) {
								findKey2 = findKey2.substring(0, findKey2.length()-1) + "y";

								tempEngV = new MyVector();
								tempHuV = new MyVector();
								wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV, false);
								if (wasEqual) {
									wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV, closest);
									this.addTempToVector(tempEngV, tempHuV, engV, huV);
								}

								tempEngV = new MyVector();
								tempHuV = new MyVector();
								wasEqual = this.addSearch(dict, "to " + findKey2, tempEngV, tempHuV, false);
								if (wasEqual) {
									wasEqual = this.addSearch(dict, "to " + findKey2, tempEngV, tempHuV, closest);
									this.addTempToVector(tempEngV, tempHuV, engV, huV);
								}
							}

							//remove double ending character (e.g.: stopped - stop)
							findKey2 = findKey.substring(key.length(), findKey.length());
							if (
								findKey2.length()>2
								&& findKey2.charAt(findKey2.length()-2)==findKey2.charAt(findKey2.length()-1)
								) {
								findKey2 = findKey2.substring(0, findKey2.length()-1);

								tempEngV = new MyVector();
								tempHuV = new MyVector();
								wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV, false);
								if (wasEqual) {
									wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV, closest);
									this.addTempToVector(tempEngV, tempHuV, engV, huV);
								}

								tempEngV = new MyVector();
								tempHuV = new MyVector();
								wasEqual = this.addSearch(dict, "to " + findKey2, tempEngV, tempHuV, false);
								if (wasEqual) {
									wasEqual = this.addSearch(dict, "to " + findKey2, tempEngV, tempHuV, closest);
									this.addTempToVector(tempEngV, tempHuV, engV, huV);
								}

								tempEngV = new MyVector();
								tempHuV = new MyVector();
								wasEqual = this.addSearch(dict, findKey2 + "e", tempEngV, tempHuV, false);
								if (wasEqual) {
									wasEqual = this.addSearch(dict, findKey2 + "e", tempEngV, tempHuV, closest);
									this.addTempToVector(tempEngV, tempHuV, engV, huV);
								}

								tempEngV = new MyVector();
								tempHuV = new MyVector();
								wasEqual = this.addSearch(dict, "to " + findKey2 + "e", tempEngV, tempHuV, false);
								if (wasEqual) {
									wasEqual = this.addSearch(dict, "to " + findKey2 + "e", tempEngV, tempHuV, closest);
									this.addTempToVector(tempEngV, tempHuV, engV, huV);
								}
							}
						}

						// For languages other than English, the prefix-stripped form is also cut
						// by 1 to 4 characters while at least 3 remain. Exact hits become exact
						// forms themselves and are picked up by the enclosing loop.
						if (!"en".equals(sourceLang)) {
							for (int i=1; i<=4; i++) {
								if (findKey2.length()-i>2 && i<5) {
									//ok
								}
								else
								if (findKey2.length()-i>4) {
									//ok
								}
								else {
									break;
								}

								String findKey22 = findKey2.substring(0, findKey2.length()-i);
								closest = true;
								if (findKey22.length()<3) {
									closest = false;
								}

								tempEngV = new MyVector();
								tempHuV = new MyVector();
								wasEqual = this.addSearch(dict, findKey22, tempEngV, tempHuV, false);
								if (wasEqual) {
									wasEqual = this.addSearch(dict, findKey22, tempEngV, tempHuV,  closest);
									sharpKeywordsV.add(findKey22);
									this.addTempToVector(tempEngV, tempHuV, engV, huV);
								}
							}
						}
					}
				}
			}

			findKey = origFindKey;
			// Fallback when nothing matched: the exact forms are cleared so no row is bold, the
			// typed word is shown with "?" as its description, and truncated forms are searched
			// without needing an exact hit. It stops once any extra row exists. For example,
			// "walkz" tries "walk", then "wal", and stops before a two-letter cut.
			if (engV.size()==0) {
				sharpKeywordsV.removeAllElements();

				engV.add(origFindKey);
				huV.add("?");

				for (int i=1; i<=4; i++) {
					if (findKey.length()-i<=2) {
						break;
					}

					if ("en".equals(sourceLang) && "Jesus".equalsIgnoreCase(findKey)) {
						//do not translate
						break;
					}

					String findKey2 = findKey.substring(0, origFindKey.length()-i);
					closest = true;
					if (findKey2.length()<3) {
						closest = false;
					}

					MyVector tempEngV = new MyVector();
					MyVector tempHuV = new MyVector();
					wasEqual = this.addSearch(dict, findKey2, tempEngV, tempHuV,  closest);
					this.addTempToVector(tempEngV, tempHuV, engV, huV);

					if (engV.size()>1) {
						break;
					}
				}
			}
		}

		// The flag check runs on the UI side, so a lookup aborted through stopProcess does not
		// overwrite the table. If no dictionary was selected, the empty lists simply clear the
		// table.
		final Thread worker = Thread.currentThread();
		MyUtil.post(new Runnable() { public void run() {
			try {
				if (worker instanceof SearchThread && ((SearchThread) worker).stop) {
					return;
				}
				MyTranslateDialog.this.makeTable(engV, huV, sharpKeywordsV);
			} catch (Throwable e) {
				MyUtil.msgError(e);
			}
		}});
	}

	/**
	 * Four parallel lists filled by addIrregularVerb; one index refers to the same verb in each.
	 */
	public MyVector irregularVerbRootV = new MyVector();
	public MyVector irregularVerbWord1V = new MyVector();
	public MyVector irregularVerbWord2V = new MyVector();
	public MyVector irregularVerbHunV = new MyVector();

	public void addIrregularVerb(
			String word1, String word2, String word3, String hun) {
		this.irregularVerbRootV.add(word1);
		this.irregularVerbWord1V.add(word2);
		this.irregularVerbWord2V.add(word3);
		this.irregularVerbHunV.add(hun);
	}
	
	/**
	 * Rewrites the table from the parallel lists in two passes: first the rows whose word equals a
	 * keyword, ignoring case, in bold, then the rest in plain HTML. Within each pass the list
	 * order is kept.
	 */
	public void makeTable(MyVector engV, MyVector huV, MyVector keywordsV) {
		databaseModel.dataStore.removeAllRows();
		
		for (int pass=1; pass<=2; pass++) {
			for (int i=0; i<engV.size(); i++) {
				String wordStr = (String) engV.get(i);
				String descriptionStr = (String) huV.get(i);
	
				boolean isEqual = false;
				for (int j=0; j<keywordsV.size(); j++) {
					String str = (String) keywordsV.get(j);
					if (str.equalsIgnoreCase(wordStr)) {
						isEqual = true;
						break;
					}
				}
				
				boolean lehet = true;
				if (pass==1) {
					lehet = isEqual;
				}
				else {
					lehet = !isEqual;
				}
				
				if (lehet) {
					int row = databaseModel.dataStore.addRow();
					
					if (isEqual) {
						wordStr = "<html><b>"+wordStr+"</b></html>";
					}
					else {
						wordStr = "<html>"+wordStr+"</html>";
					}
					
					databaseModel.dataStore.setValueAt(wordStr, row, 0);

					if (isEqual) {
						descriptionStr = "<html><b>" + descriptionStr + "</b></html>";
					}
					else {
						descriptionStr = "<html>" + descriptionStr + "</html>";
					}

					databaseModel.dataStore.setValueAt(descriptionStr, row, 1);
				}
			}
		}

		// The table is only told to repaint after all rows are written.
		databaseModel.fireTableDataChanged();
	}
	
	public void addTempToVector(MyVector tempEngV, MyVector tempHuV, MyVector engV, MyVector huV) {
		addTempToVector(tempEngV, tempHuV, engV, huV, true);
	}
	
	/**
	 * Merges temporary results into the main lists, skipping a pair whose word is already present
	 * with the same description at its first occurrence. With toTheEnd false each row is inserted
	 * at index 0, so a batch [a, b] ends up as b, a ahead of the earlier rows.
	 */
	public void addTempToVector(MyVector tempEngV, MyVector tempHuV, MyVector engV, MyVector huV, boolean toTheEnd) {
		for (int j=0; j<tempEngV.size(); j++) {
			String wordStr = (String) tempEngV.get(j);
			String descriptionStr = (String) tempHuV.get(j);
			
			boolean lehet = true;
			int pos = engV.indexOf(wordStr);
			if (pos!=-1 && descriptionStr.equals(huV.get(pos))) {
				lehet = false;
			}
			
			if (lehet) {
				if (toTheEnd) {
					engV.add(wordStr);
					huV.add(descriptionStr);
				}
				else {
					engV.insertElementAt(wordStr, 0);
					huV.insertElementAt(descriptionStr, 0);
				}
			}
		}
	}
	
	/**
	 * Looks up key in the dictionary's sorted word column and appends matching rows to engV and
	 * huV. It returns true only if some row equals key, ignoring case. With closest false at most
	 * one row is examined; otherwise the scan goes on while the row word and the key are prefixes
	 * of each other and fewer than 20 rows were added.
	 */
	public boolean addSearch(MyDictDbFile dict, String key, MyVector engV, MyVector huV, boolean closest) throws Throwable {
		if (dict==null) {
			return false;
		}

		String sourceLang = (String) dict.getDbParameter("WORDLANGUAGE");

		boolean wasEqual = false;
		int from = 0;
		int to = dict.itemDS.getRowCount()-1;
		MyDbSearchComparator comparator = dict.getComparator();
		
		// The binary search covers every row, from 0 to the last; a result of -1 means no usable
		// position was found.
		int i = MyUtil.binaryFind(dict.itemDS, dict.ITEM_WORDSCRIPT, key, false, closest, comparator, from, to);

		int added = 0;
		int dictID;
		if (i!=-1 && i<=dict.itemDS.getRowCount()-1) {
			for (dictID=i; dictID<=to; dictID++) {
				String wordStr = dict.itemDS.getStringValueAt(dictID, dict.ITEM_WORDSCRIPT);

				// Continues while either string starts with the other, ignoring case. For key
				// "walk" it accepts "walk" and "walking" and stops at "wall"; for key "walked" it
				// also accepts "walk".
				if (!wordStr.toUpperCase().startsWith(key.toUpperCase())
						&& !key.toUpperCase().startsWith(wordStr.toUpperCase())) {
					break;
				}

				if (wordStr.equalsIgnoreCase(key)) {
					wasEqual = true;
				}
				else
				if ("en".equals(sourceLang)) {

				}
				else
				if ("hu".equals(sourceLang)) {

				}

				// Descriptions have their line break tags turned into newlines and are trimmed; a
				// null description becomes empty.
				String descriptionStr = dict.getDbItemDescription(dictID);

				if (descriptionStr==null) {
					descriptionStr = "";
				}
				descriptionStr = MyUtil.replaceAll(descriptionStr, "<br>", "\n");
				descriptionStr = MyUtil.replaceAll(descriptionStr, "<br/>", "\n");
				descriptionStr = MyUtil.replaceAll(descriptionStr, "<br />", "\n");
				descriptionStr = descriptionStr.trim();

				// A lone numbered sense loses its "1." or "1 " marker when the text holds no "2"
				// or "3". For example, "1. to go away" becomes "to go away", while a text that
				// also has "2." is kept as it is.
				if (descriptionStr.startsWith("1.")
						&& descriptionStr.indexOf("2")==-1
						&& descriptionStr.indexOf("3")==-1) {
					descriptionStr = descriptionStr.substring(2);
					descriptionStr = descriptionStr.trim();
				}
				if (descriptionStr.startsWith("1 ")
						&& descriptionStr.indexOf("2")==-1
						&& descriptionStr.indexOf("3")==-1) {
					descriptionStr = descriptionStr.substring(2);
					descriptionStr = descriptionStr.trim();
				}

				// An all-capital headword is shown title-cased, so "JESUS" becomes "Jesus"; a
				// one-letter word such as "A" just becomes "a".
				if (wordStr.equals(wordStr.toUpperCase())) {
					wordStr = wordStr.toLowerCase();
					if (wordStr.length()>=2) {
						wordStr = wordStr.substring(0, 1).toUpperCase() + wordStr.substring(1);
					}
				}

				// Same repeat rule as addTempToVector: only a word already present with an
				// identical description is dropped, and skipped rows do not count toward the limit
				// of 20.
				boolean lehet = true;
				int pos = engV.indexOf(wordStr);
				if (pos!=-1 && descriptionStr.equals(huV.get(pos))) {
					lehet = false;
				}
				
				if (lehet) {
					engV.add(wordStr);
					huV.add(descriptionStr);
					added++;
				}
				
				if (added>=20) {
					break;
				}

				if (!closest) {
					break;
				}
			}
		}

		return wasEqual;
	}

	/**
	 * Marks the running thread as stopped, lowers its priority and interrupts it, then clears
	 * searchThread so a new search can start at once. The old thread's finally leaves the field
	 * alone because it no longer refers to that thread, and its posted result is dropped by the
	 * stop check.
	 */
	public void stopProcess() {
		try {
			if (this.searchThread!=null) {
				this.searchThread.stop = true;
				searchThread.setPriority(Thread.MIN_PRIORITY);
				searchThread.interrupt();
			}
		}
		catch (Throwable e) {}

		this.searchThread = null;
		MyUtil.msgInfo(MyUtil.fordit("Process was aborted by user."));
	
		try {
			System.gc();
			System.gc();
		}
		catch (Throwable e) {}
	}
	
	/**
	 * Runs search2 off the UI thread. A non-null searchThread field marks a running lookup, and
	 * run clears it in finally, if it still refers to this thread, whether search2 finishes or throws.
	 */
	public class SearchThread extends Thread {
		
		/**
		 * Written by stopProcess on the UI thread and read by the runnable search2 posts, hence
		 * volatile.
		 */
		public volatile boolean stop = false;
		String origFindKey;
		String findKeyNext;
		String findKeyNext2;
		
		public SearchThread(String origFindKey, String findKeyNext, String findKeyNext2) {
			this.origFindKey = origFindKey;
			this.findKeyNext = findKeyNext;
			this.findKeyNext2 = findKeyNext2;
		}
		
		public void run() {
	
			try {
				search2(origFindKey, findKeyNext, findKeyNext2);
			} catch (Throwable e) {
				MyUtil.msgError(e);
			}
			finally {
				// Clears the field only if it still points to this thread, so an aborted thread
				// cannot clear the field of a newer search that replaced it.
				if (searchThread == this) {
					searchThread = null;
				}
			}
		}
	}
	
	/**
	 * Falls back to the first row when nothing is selected and returns -1 only when the table is
	 * empty. For example, with 3 rows and no selection the result is 0; with 0 rows it is -1.
	 */
	public int getSelectedTableRow() {
		int row = databaseTable.getSelectedRow();
		if (row==-1) {
			row = 0;
		}
		
		if (row>databaseTable.getRowCount()-1) {
			row = -1;
		}

		return row;
	}
	
	/**
	 * Offers three copy choices for the selected row in a popup under the copy button: "word =
	 * description", the word alone, and the description alone, all with their HTML turned into
	 * plain text. Each menu item carries its text in tag1 and reports back with the "COPY"
	 * command.
	 */
	public void copyChooser() {
		
		int row = getSelectedTableRow();
		if (row==-1) {
			return;
		}
		
		MyVector v = new MyVector();
		String eng = (String) databaseModel.dataStore.getStringValueAt(row, 0);
		String hun = (String) databaseModel.dataStore.getStringValueAt(row, 1);
		eng = MyUtil.htmlToPlain(eng);
		hun = MyUtil.htmlToPlain(hun);
		v.add(eng+" = "+hun);
		v.add(eng);
		v.add(hun);

		JPopupMenu popupMenu = new JPopupMenu();
		
		for (int i=0; i<v.size(); i++) {
			MyMenuItem jMenuItem = new MyMenuItem();
			jMenuItem.setText(""+v.get(i));
			jMenuItem.tag1 = v.get(i);
			jMenuItem.setActionCommand("COPY");
			jMenuItem.addActionListener(this);
			popupMenu.add(jMenuItem);
		}
		
		popupMenu.show(buttonPanel, this.copyButton.getX(), this.copyButton.getY()+this.copyButton.getHeight());
	}
	
	/**
	 * The checks below are independent ifs, so one event may match more than one branch. A "COPY"
	 * command comes from the menu items built in copyChooser.
	 */
	public void actionPerformed(ActionEvent evt) {
		try {

			if (evt.getSource() == this.okButton) {
				this.setVisible(false);
			}

			if (evt.getSource() == this.copyButton && this.getSelectedTableRow()!=-1) {
				copyChooser();
			}

			if (evt.getSource() == this.searchButton) {
				String findKey = this.searchEditText.getText();

				// While a lookup runs, the button asks whether to abort; on yes it stops the old
				// thread and starts a new search, and either way it returns so no second thread
				// starts next to the old one.
				if (this.searchThread!=null) {
					if (MyUtil.msgYesNo("", MyUtil.fordit("Do you want to stop the process?"), BibleUtil.zalmeLin)==0) {
						this.stopProcess();
						search(findKey, "", "");
					}
					return;
				}

				search(findKey, "", "");
			}

			if (evt.getSource() == this.swapButton) {
				MyDictDbFile dict = (MyDictDbFile) this.searchDbSpinner.getSelectedItem();
				if (dict!=null) {
					// The dictionary's language becomes the new source language, so the lookup
					// reverses direction. Setting the combo also fires its own listener, and the
					// explicit fillDbSpinner refills the list again.
					String toLang = dict.getLanguage();
					this.searchFromLangSpinner.setSelectedItem(toLang);
					fillDbSpinner();
					
					// Sends a synthetic search-button event, so the swap goes through the same
					// running-search check as a click.
					ActionEvent e2 = new ActionEvent(this.searchButton, ActionEvent.ACTION_PERFORMED, null);
					this.actionPerformed(e2);
				}
			}
			
			if ("COPY".equals(evt.getActionCommand())) {
				String str = (String) ((MyMenuItem) evt.getSource()).tag1;
				MyUtil.clipboardCopy(str);
			}
			
			if (evt.getSource()==searchFromLangSpinner) {
				this.fillDbSpinner();
			}
			else
			if (evt.getSource()==searchDbSpinner) {
				// Each change of dictionary is saved as the module code under TRANSLATE_<lang>,
				// which fillDbSpinner reads back the next time that source language is chosen.
				String sourceLang = (String) searchFromLangSpinner.getSelectedItem();
				if (sourceLang!=null) {
					MyDictDbFile dict = (MyDictDbFile) this.searchDbSpinner.getSelectedItem();
					
					if (dict!=null) {
						String transType = dict.getDictModuleCode();
						BibleUtil.sysDataProperties.setProperty("TRANSLATE_" + sourceLang, transType);
					}
				}
			}
		} catch (Throwable e) {
			MyUtil.msgError(e);
		}
	}
}
