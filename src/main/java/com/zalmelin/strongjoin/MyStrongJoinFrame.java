/*
 * Builds a Swing window for pairing the Strong numbers carried by KJV words with words of the
 * verse in the HUN module, and keeps the results in a UTF-16 text file. The constructor sets up
 * the panels and toolbar and loads earlier pairings with loadHun; showVerseChooser then sets the
 * two row ids, and initVar and displayWithNextKjvWord select the next KJV word that has a Strong
 * number. During that selection, hint marks likely HUN words using a dictionary, a Strong-keyed
 * word list, and a spelling comparison done through findPositions and a set of suffixes. A left
 * click on a HUN word calls addWord, which appends to six parallel vectors that must stay the same
 * length, and then redisplays. When the KJV verse has no Strong words left, verseOk stores the
 * verse with saveVerse and saveHun and moves to the next verse.
 */
package com.zalmelin.strongjoin;

import com.zalmelin.bible.MyBibleDictTextPane;
import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyBibleDbFile;
import com.zalmelin.db.MyDbVerseWordInfo;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.db.VerseParam;
import com.zalmelin.dialogs.MyVerseChooserDialog;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.search.MyBibleSearchPanel;
import com.zalmelin.search.MySearching;
import com.zalmelin.textstyle.MyBibleDictTextFormatHtmlTag;
import com.zalmelin.textstyle.MyBibleTextFormat;
import com.zalmelin.textstyle.MyHTMLEditorKit;
import com.zalmelin.uiutil.MySplitPane;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;

/**
 * Serves as the ActionListener for its own toolbar buttons. actionPerformed compares each event's
 * command string with the constants below, and the inner mouse listener handles clicks on words in
 * the rendered text.
 */
public class MyStrongJoinFrame extends JFrame implements ActionListener {
	/**
	 * Set to true only as the last step of the constructor. It stays false if the input check
	 * fails or the first verse chooser is cancelled, which lets the creator tell whether setup
	 * finished.
	 */
	public boolean successful = false;

	private GridBagConstraints gbc;

	/**
	 * Each toolbar button is created with one of these command strings, and actionPerformed
	 * compares the incoming command with them using equals.
	 */
	public static final String REFRESH = "REFRESH";
	public static final String VERSE_CHOOSER = "VERSE_CHOOSER";
	public static final String SIMPLEJOIN = "SIMPLEJOIN";
	public static final String PREVWORD = "PREVWORD";
	public static final String HUNOK = "HUNOK";
	public static final String MOVE_TO_PREVIOUS_VERSE = "MOVE_TO_PREVIOUS_VERSE";
	public static final String MOVE_TO_NEXT_VERSE = "MOVE_TO_NEXT_VERSE";
	public static final String DELETEWORD = "DELETEWORD";
	public static final String UNPAIRED = "UNPAIRED";

	/**
	 * Lists every Strong number of the current KJV word. The saved background colour is restored
	 * when the word has only one number, after a red highlight for several numbers.
	 */
	JLabel strongLabel;
	Color strongLabelBackgroundColor;

	MyPanels myPanels;

	MySplitPane readerDictSplitPane;

	/**
	 * Each formatter renders one module's verse into htmlTagV, because generateHtmlTagVector is
	 * true. The tags' attribute sets are edited in place and then turned into HTML with
	 * generateHtmlByHtmlTags.
	 */
	MyBibleTextFormat myBibleTextFormatKjv;
	MyBibleTextFormat myBibleTextFormatHun;
	MyBibleTextFormat myBibleTextFormatWlc;

	/**
	 * Describes the KJV word being paired now. kjvWordId of -1 means no word is selected yet, so
	 * the next forward search in displayWithNextKjvWord starts from the first word of the verse.
	 */
	int kjvWordId;
	String kjvWordStr;
	String kjvStrong;

	/**
	 * Each hint vector holds 0-based HUN word positions suggested by one source. hintInit clears
	 * them, hint fills them, and displayWithNextKjvWord colours a word more strongly when two
	 * sources agree on it.
	 */
	MyVector hunHintWordIdV; // angol-magyar szotar alapjan
	MyVector hunHintWordId2V; // ELOFORD alapjan
	MyVector hunHintWordId3V; // ELOFORD angol szavai angol-magyar szotar alapjan
	
	MyVector hunHintWordId4V; // fonetikus konverzio alapjan

	/**
	 * Parallel vectors with one entry per pairing: index j in every vector describes the same
	 * pairing. addWord appends to all six and prevWord removes the last entry from all six.
	 * hunStrongWordIdV holds the word position plus one, so 0 means the Strong number was recorded
	 * without a HUN word.
	 */
	MyVector hunStrongWordIdV;
	MyVector hunStrongV;
	MyVector hunStrongSimpleV;
	MyVector hunStrongKjvWordIdV;
	MyVector hunStrongKjvWordStrV;
	MyVector hunStrongKjvRowIdV;

	/**
	 * Maps the book string from MyBookUtil.getBookName to the line stored for that verse. loadHun
	 * fills it, saveVerse updates it, and saveHun writes it out; if a key is present, the verse
	 * counts as already paired.
	 */
	MyHashMap hunJoinedHashMap;

	/**
	 * Row ids into the KJV and HUN modules. They start at the same reference but can be moved
	 * separately by the verse-step buttons, so the two rows may point at different verse numbers.
	 */
	int kjvRowID;
	int hunRowID;

	/**
	 * Built in the constructor from the two module codes. saveHun writes this file and a second
	 * file whose name adds a "2" to it.
	 */
	String hunFileName;

	MyBibleDbFile bibleKjv;
	MyBibleDbFile bibleHun;
	MyBibleDbFile bibleWlc;

	MyDictDbFile engHunNDict;
	MyDictDbFile eloDict;
	MyDictDbFile strongDict;
	
	/**
	 * Filled in the constructor from getMindenRag. findPositions looks up suffixes in the hash
	 * sets, and uses the accent-free set in its accent-free pass.
	 */
	public MyHashSet mindenRagHashSet;
	public MyHashSet mindenRagHashSetEkezetNelkul;
	public MyVector mindenRagV;
	public MyVector mindenRagVEkezetNelkul;

	/**
	 * When true, a click pairs one HUN word and moves on to the next KJV word. When false, the
	 * click keeps the same KJV word. displayWithNextKjvWord switches this back to true after every
	 * display, so the multi-word mode covers only the next click.
	 */
	boolean simpleJoin = true;

	MyToolBarButton verseChooserButton;	
	MyToolBarButton refreshButton;
	MyToolBarButton clockButton;
	MyToolBarButton prevButton;
	MyToolBarButton okButton;
	
	MyToolBarButton biblePrevVerseButton;
	MyToolBarButton bibleNextVerseButton;
	MyToolBarButton deleteButton;
	MyToolBarButton unpairedButton;
	
	/**
	 * Reset by initVar. saveVerse stores the seconds between this time and the save as the first
	 * field of the verse line.
	 */
	Date startDate;

	/**
	 * Chooses whether the modules appear as columns of one table row (true) or each in its own row
	 * (false). The constructor sets it from a yes/no question.
	 */
	boolean parallel = true;
	
	/**
	 * Controls whether the WLC verse is rendered and shown as a third, information-only column.
	 */
	boolean kellWlc = true;
	
	/**
	 * A list of endings that findPositions accepts after a matched stem. Duplicates inside or
	 * across these arrays do not matter, because getMindenRag removes repeats before the suffix
	 * sets are built.
	 */
	public static String[] fonevRagok = { "ba", "be", "ban", "ben", "nál", "nél", "a", "át", "tól", "től",  
			                "ra", "re", "nak", "nek", "e", "itól", "itől", "ira", "ire", "inak", "inek", "ie", "hoz", "hez", "höz", "ról", "ről", "tól", "től", "ból", "ből", "on", "en", "ön", "al",                 
			                "ihoz", "ihez", "ihöz", "iról", "iről", "itól", "itől", "iból", "iből", "in", "ival", 
			                
			                "imhoz", "imhez", "imhöz", "imról", "imről", "imtól", "imtől", "imból", "imből", "imon", "imen", "imön", "immal", "i", "ivá", "ából", "jából", "té", "ét",
			                "val", "bal", "cal", "dal", "fal", "gal", "hal", "jal", "kal", "lal", "mal", "nal", "pal", "ral", "sal", "tal", "szal", "zal",
			                "vel", "bel", "cel", "del", "fel", "gel", "hel", "jel", "kel", "lel", "mel", "nel", "pel", "rel", "sel", "tel", "szel", "zel",
			                "ival",
			                
			                "ai", "aival", "beli", "ű", "ás", "ásból", "ástól", "ásnak", "ásba", "ásban", "ásról", "ásra", "áshoz", "ásán", "ásért", "ásig",
			                "és", "ésből", "éstől", "ésnek", "ésbe", "ésben", "ésről", "ésre", "éshez", "ésen", "ésért", "ésig",
			                "át", "ából", "ától", "ának", "ába", "ában", "áról", "ára", "ához", "án", "áért", "áig",
			                "ság", "ség", "ságot", "séget",
			                "vet", "vöt", "vot", "ot", "et", "t",
			                
			                "eit", "eiből", "eitől", "einek", "eibe", "eiben", "eiről", "eire", "eihez", "ein", "eiért", "eig",
			                "ait", "aiból", "aitól", "ainak", "aiba", "aiban", "airól", "aira", "aihoz", "ain", "aiért", "aig",
			                "eit", "eiből", "eitől", "einek", "eibe", "eiben", "eiről", "eire", "eihez", "ein", "eiért", "eig",
			                
			                "aikat", "aikból", "aikól", "aiknak", "aikba", "aikban", "aikról", "aikra", "aikhoz", "aikon", "aikért", "aikig",
			                "eiket", "eikből", "eiktől", "eiknek", "eikbe", "eikben", "eikről", "eikre", "eikhez", "eiken", "eikért", "eikig",
			                
			                "ed", "edet", "edből", "edtől", "eddel", "eddé", "edről", "ednél", 
			                "edben", "edbe", "edig", "edre", "edhez", "eden", "edért", "edig",
			                "éből", "ért",
			                
			                "ám", "ád", "ája", "ánk", "átok", "ájuk",
			                "om", "od", "ja", "unk", "tok", "juk",
			                "em", "ed", "e", "ünk", "etek", "űk",
			                "eim", "eid", "ei", "eiünk", "eitek", "eik",
			                "im", "id", "i", "iünk", "itek", "ik",
			                "é", "ét", "éből", "étől", "ének", "ébe", "ében", "éről", "ére", "éhez", "én", "éért", "éig",
			                "ái", "áit", "áiból", "áitól", "áinak", "áiba", "áiban", "áiról", "áira", "áihoz", "áin", "áiért", "áiig",
			                "áimat", "áinkat", "áitokat", "áikat", "áimra", "áidra", "áira", "áinkra", "áitokra", "áikra", "áid", "áidat", "áibdól", "áidtól", "áidnak", "áidba",
			                "áidban", "áidról", "áidra", "áidhoz", "áidon", "áidért", "áidig", "áidat", "áidat", "áidat", 
			                "éi", "éit", "éiból", "éitól", "éinek", "éibe", "éiben", "éiról", "éire", "éihez", "éin", "éiért", "éig",
			                "am", "amat", "amból", "amtól", "amnak", "amba", "amban", "amról", "amra", "amhoz", "amon", "amért", "amig",
			                "em", "emet", "emből", "emtől", "emnek", "embe", "emben", "emről", "emre", "emhez", "emen", "emért", "emig",
			                "öm", "ömet", "ömből", "ömtől", "ömnek", "ömbe", "ömben", "ömről", "ömre", "ömhöz", "ömön", "ömért", "ömig",
			                "om", "omat", "omból", "omtól", "omnak", "omba", "omban", "omról", "omra", "omhoz", "omon", "omért", "omig",
			                "ad", "adat", "adból", "adtól", "adnak", "adba", "adban", "adról", "adra", "adhoz", "adon", "adért", "adig",
			                "ed", "edet", "edből", "edtől", "ednek", "edbe", "edben", "edről", "edre", "edhez", "eden", "edért", "edig",
			                "od", "odat", "odból", "odtól", "odnak", "odba", "odban", "odról", "odra", "odhoz", "odon", "odért", "odig",
			                "e", "ét", "éből", "étől", "ének", "ébe", "ében", "éről", "ére", "éhez", "én", "éért", "éig",
			                "a", "át", "ából", "ától", "ának", "ába", "ában", "áról", "áre", "áhez", "án", "áért", "áig",
		                    "ünk", "ünket", "ünkből", "ünktől", "ünknek", "ünkbe", "ünkben", "ünkről", "ünkre", "ünkhöz", "ünkön", "ünkért", "ünkig",
		                    "unk", "unkat", "unkból", "unktól", "unknak", "unkba", "unkban", "unkról", "unkra", "unkhoz", "unkon", "unkért", "unkig",
		                    "etek", "eteket", "etekből", "etektől", "eteknek", "etekbe", "etekben", "etekről", "etekre", "etekhez", "eteken", "etekért", "etekig",
		                    "otok", "otokat", "otokból", "otoktól", "otoknak", "otokba", "otokban", "otokról", "otokra", "otokhoz", "otokon", "otokért", "otokig",
		                    "ük", "üket", "ükből", "üktől", "üknek", "ükbe", "ükben", "ükről", "ükre", "ükhöz", "ükön", "ükért", "ükig",
		                    "uk", "ukat", "ukból", "uktól", "uknak", "ukba", "ukban", "ukról", "ukra", "ukhoz", "ukon", "ukért", "ukig",
		                    "ök", "öket", "ökből", "öktől", "öknek", "ökbe", "ökben", "ökről", "ökre", "ökhöz", "ökön", "ökért", "ökig",
		                    "eus", "eust", "eusból", "eustól", "eusnak", "eusba", "eusban", "eusról", "eusra", "eushoz", "euson", "eusért", "eusig",
		                    "eusok", "eusokat", "eusokból", "eusoktól", "eusoknak", "eusokba", "eusokban", "eusokról", "eusokra", "eusokhoz", "eusokon", "eusokért", "eusokig",
		                    "it", "kor", "ig",  
		                    "ja", "ját", "jából", "jától", "jának", "jába", "jában", "járól", "jára", "jához", "ján",
		                    "t", "ében",
		                    "ú", "úkat", "únak", "úba", "úban", "únál", "útól", "úról", "úra", "úhoz", "úkon", "úval", "úból", "úért", "úig",
				            "ek", "eket", "eknek", "ekbe", "ekben", "eknél", "ektől", "ekről", "ekre", "ekhez", "eken", "ekkel", "ekekből", "ekért", "ekig",
				            "k", "ket", "knek", "kbe", "kben", "knél", "ktől", "kről", "kre", "khez", "ken", "kkel", "kekből", "kért", "kig",
				            "ok", "okat", "oknak", "okba", "okban", "oknál", "októl", "okról", "okra", "okhoz", "okon", "okkal", "okért", "okig",
			                "k", "kat", "knak", "kba", "kban", "knál", "któl", "król", "kra", "khoz", "kon", "kkal", "kért", "kig",
				            "ak", "akat", "aknak", "akba", "akban", "aknál", "aktól", "akról", "akra", "akhoz", "akon", "akkal", "akért", "akig",
			                "hessem", "hessek", "hessed", "hesse", "hessük", "hessünk", "hessétek", "hessék", 
			                "hassam", "hassak", "hassad", "hassa", "hassuk", "hassunk", "hassátok", "hassák",
			                
			                "ul"
				            };
	
	
	
	/**
	 * A second list of endings, merged by getMindenRag into the same suffix sets; which array an
	 * ending sits in does not change how it is matched.
	 */
	public static String[] igeRagok = { "é", "ött", "öttek", "ott", "ot", "t", "tt", "a", "nek", "ett", "ettek", 
	                           
				               "om", "ok", "od", "ja", "juk", "játok", "ják", "jok", "jök", 
				               "tam", "tad", "ta", "tuk", "tátok", "ták", "tak", 
				             
			                   "eztem", "eztél", "zett", "eztünk", "eztetek", "eztek", 
				               "ottam", "ottad", "otta", "ottuk", "ottátok", "ották", 
				               
				               "sa", "suk", "sátok", "sátok",
				               
			                   "ek", "ünk", "tek", 
			                   
			                   "nek", 
			                   
			                   "tem", 
			                   "tél", "tünk", "tetek", 
			                   
			                   "tek", 
			                   
			                   "tetem", "teted", "teti", "tetjük", "tetitek", "tetik", 
			                   "tetek", 
			                   "tetsz", 
			                   "tet", 
			                   "teté", "tetünk", "tettek", "tetnek", 
			                   "tessem", "tessed", "tesse", "tessük", "tessétek", "tessék", 
			                   "tessél", "tessen", 
			                   
			                   "tettem", "tettél", "tett", "tetett", "tettünk", "tettetek", "tettek", 
			                   "ettem", "ettél", "ett", "etett", "ettünk", "ettetek", "ettek", 
			                   "attam", "attál", "atott", "attunk", "attatok", "attak", 
			                   "tattam", "tattál", "tatott", "tattunk", "tattatok", "tattak", 
			                   "odtam", "odtál", "odott", "odtunk", "odtatok", "odtak",
			                   
			                   "ettem", "ettél", "ett", "ettetett", "ettünk", "ettetek", "ettek", 
			                   "ottam", "ottál", "ott", "attott", "ottunk", "ottatok", "ottak",
			                   "tettem", "tettél", "tettetett", "tettünk", "tettetek", "tettek", 
			                   "tattam", "tattál", "tatott", "tottunk", "tottatok", "tottak",
			                   "tattam", "tattál", "tatott", "tattunk", "tattatok", "tattak",
			                   
			                   "tam", "tad", "ta", "tuk", "tátok", "ták", 
			                   "tem", "ted", "te", "tük", "tétek", "ték", 
			                   "anám", "anád", "aná", "anánk", "anátok", "anák",
			                   "nám", "nád", "ná", "nánk", "nátok", "nák",
			                   "ném", "néd", "né", "nénk", "nétek", "nék", "nék",
			                   "nál", "na", "nánk", "nátok", "nák",
			                   
			                   "tetve", "tetvén",
			                   "kedek", "kedel", "kedik", "kedünk", "kedtek", "kednek", 
			                   "kedének", "kedem", "kedsz", "ked",
			                   "kednék", "kednél", "kedne", "kednünk", "kednetek", "kednének",
			                   
			                   "sz", 
			                   "ek", "el", "ünk", "tek", "nek",  
			                   "va", "ván", "ám",
			                   
			                   "kozva", "kozván", "kezve", "ketvén", "kedve", "kedvén", 
			                   "ogatva", "ogatván", "egetve", "egetvén", 
			                   "gatva", "gatván", "getve", "getvén",  
			                   
			                   "em", 
			                   "ed", "i", "j", "jük", "itek", "ik", 
			                   "tem", "ted", "te", "tük", "tétek", "ték",
			                   "atik", "etik", "tatik", "tetik",
			                   "taték", "tatom", "tatsz", "tat", "tatunk", "tattok", "tatnak",
			                   "tatok", 
			                   "tatol", "tatik", 
			                   "atott", 
			                   "vevé", "vevén",
			                   
	 		                   "eljem", "eljed", "elje", "eljük", "eljétek", "eljék", 
	 		                   "eljek", "eljed", "eljen", "eljünk", "eljetek", "eljenek", 
   		                       
	 		                   "öljem", "öljed", "ölje", "öljük", "öljétek", "öljék", 
	 		                   "öljek", "öljed", "öljen", "öljünk", "öljetek", "öljenek", 
	 		                   
			                   "üljem", "üljed", "ülje", "üljük", "üljétek", "üljék", 
			                   "üljek", "üljed", "üljen", "üljünk", "üljetek", "üljenek",
   		                                    
			                   "odjam", "odjad", "odja", "odjuk", "odjatok", "odjék", 
			                   "odjon", "odjak", "odjad", "odjon", "odjunk", "odjatok", "odjanak",
			                   
			                   "kodjam", "kodjad", "kodja", "kodjuk", "kodjatok", "kodjék", 
			                   "kodjon", "kodjak", "kodjad", "kodjon", "kodjunk", "kodjatok", "kodjanak",
			                   
			                   "hetek", "hetsz", "het", "hetünk", "hettek", "hetnek", 
			                   "hatok", "hatsz", "hat", "hatik", "hatunk", "hattok", "hatnak", 
			                   "hetem", "heted", "heti", "hetjünk", "hettitek", "hetik",
			                   "hatom", "hatod", "hatja", "hatjuk", "hatjátok", "hatják", 
			                   
			                   "lek", "ezel",                    
			                   "ez", "ezünk", "eztek", "eznek", 
			                   "lak", "asz", "tunk", "tatok", "tanak",
			                   "lak", 
			                   "sz", 
			                   "unk", 
			                   "játok", 
			                   "tok", 
			                   "ják", 
			                   "nak",
			                   "atok", "atsz", "at", "atunk", "attok", "atnak", 
			                   "anom", "anod", "ania", "anunk", "anotok", "anuk", "aniuk", 
			                   "nom", "nod", "nia", "nunk", "notok", "nuk", "niuk",
			                   
			                   "ogassam", "ogassad", "ogassa", "ogassuk", "ogassátok", "ogassák",
			                   "alak",
			                   
			                   "andó", "endő", "ondő",  
			                   "á", "e", "ó", "nk", 
			                   "ani", "ni", "ék", 
			                   "jen", "jék", "vén", 
			                   "d",
			                   "ve",
			                   
		 		               "et",
		 		               "etnie", 
		 		               
			                   "ám", "ád", "á", "ánk", "átok", "ák", "ának", "nak", 
			                   "ém", "él", "é", "énk", "étek", "ének", "nek", 
			                   "at", "atott",
			                   
			                   "szem", "szel", "szik", "szünk", 
			                   "edtek", "ednek", "szed", 
			                   "szi", "szi", "esszük", "eszitek", "szik",
			                   "zem", "zek", "zed", "ze", "zük", "zétek", "zék",
			                   "sam", "sak", "sad", "sa", "suk", "sátok", "sák",
			                   "jek", "jél", "jen", "jünk", "jetek", "jenek",
			                   "jak", "jál", "jon", "junk", "jatok", "janak", 
			                   "jem", "jek", "jed", "je", "jük", "jétek", "jék", 
			                   "jam", "jak", "jad", "ja", "juk", "játek", "ják",
			                   
			                   "hessem", "hessek", "hessed", "hesse", "hessük", "hessünk", "hessétek", "hessék", 
			                   "hassam", "hassak", "hassad", "hassa", "hassuk", "hassunk", "hassátok", "hassák",
			                   
			                   "sem", "sek", "sed", "se", "sük", "sünk", "sétek", "sék",
			                   "sam", "sak", "sad", "sa", "suk", "sunk", "sátok", "sák",
			                   
			                   "ssem", "ssek", "ssed", "sse", "ssük", "ssünk", "ssétek", "ssék",
			                   "ssam", "ssak", "ssad", "ssa", "ssuk", "ssunk", "ssátok", "ssák",
			                   
			                   "essem", "essek", "essed", "esse", "essük", "essünk", "essétek", "essék"
				            };
	
	
	/**
	 * Short ending lists, merged into the suffix sets in the same way as the larger arrays.
	 */
	public static String[] melleknevRagok = { "jének", "bb", "bbak", "bbakat", "bbek", "bbeket", "an",
		                       "jára", "ára" };
	
	public static String[] nevmasRagok = { "et" };
	
	
	/**
	 * A list of word prefixes. igekotokLevagasaElejerol strips the first one that matches, and the
	 * click handler asks for confirmation before pairing a HUN word equal to one of them.
	 */
	public static String[] igekotoTomb = { "fel", "le", "meg", "ki", "be", "bé", "át", "össze", "vissza", "el", "rá", "ide", "oda", "szét",
			                        "elé", "felé", "felől", "belé", "ellene", "felül", "alul", "körül", "mellől", "rajta", "együtt", "alá", "alól", "fölé", "által", "elöl", "elől", "félre", "hozzá", "tova" };
	
	
	/**
	 * Window-closing hook. When the current verse has at least one pairing, it asks whether to
	 * save; on answer 0 it stores the verse and rewrites the file. Any error there is only
	 * printed.
	 */
	public class MyWindowAdapter extends WindowAdapter {
		public void windowClosing(WindowEvent e) {
		    // The pairing vector is null until initVar has run, and empty when nothing has been
		    // paired yet; in both cases there is nothing to save.
		    if (hunStrongWordIdV == null || hunStrongWordIdV.size() == 0) return;
			VerseParam hunVerseParam = bibleHun.getVerseParam(hunRowID);
			String bookstr = MyBookUtil.getBookName(hunVerseParam.book,
					hunVerseParam.chapter, hunVerseParam.verse);
			int res = MyUtil
					.msgYesNo(bookstr,
							"Kilépés előtt, ha kész a vers, akkor mented a párosítását?",
							MyStrongJoinFrame.this);
			if (res == 0) {
				try {
					saveVerse();
					saveHun();
				} catch (Throwable ex) {
					ex.printStackTrace();
				}
			}
		}
	} // MyWindowAdapter
	
	/**  fonevRagok + igeRagok + melleknevRagok + nevmasRagok, ismetlodes nelkul
	 */
	public static MyVector getMindenRag(){
		// The four arrays are appended in a fixed order. vectorToUnique keeps the first copy of
		// each ending, so the result follows that order without repeats.
		MyVector v = new MyVector();
		for (int i = 0; i < fonevRagok.length; i++) {
			v.add( fonevRagok[i] );
		}
		for (int i = 0; i < igeRagok.length; i++) {
			v.add( igeRagok[i] );
		}
		for (int i = 0; i < melleknevRagok.length; i++) {
			v.add( melleknevRagok[i] );
		}
		for (int i = 0; i < nevmasRagok.length; i++) {
			v.add( nevmasRagok[i] );
		}
		vectorToUnique(v);
		return v;
	}

	/**
	 * The order of setup matters: suffix sets, input check, dictionaries, panels, module
	 * selection, toolbar, formatters, loadHun, and the two layout questions all come before
	 * showVerseChooser. showVerseChooser renders the first verse and needs every one of those. The
	 * window listener and successful are set only when a verse was chosen.
	 */
	public MyStrongJoinFrame() throws Throwable {
		super("Strong hozzárendelés");
		myPanels = new MyPanels(this);
		// Copies the merged endings into a hash set for constant-time lookups in findPositions,
		// then builds an accent-free copy of both the vector and the set for the accent-free pass.
		mindenRagV = getMindenRag();
		mindenRagHashSet = new MyHashSet();
		for (int i = 0; i < mindenRagV.size(); i++) {
			String str = (String)mindenRagV.get(i);
			mindenRagHashSet.add( str );
		}
		
		mindenRagVEkezetNelkul = new MyVector();
		mindenRagHashSetEkezetNelkul = new MyHashSet();   
		for (int i = 0; i < mindenRagV.size(); i++) {
			String str = (String)mindenRagV.get(i);
			str = MySearching.withoutAccents(str);
			mindenRagVEkezetNelkul.add( str );
			mindenRagHashSetEkezetNelkul.add( str );
		}
		
		
		// A cancelled prompt returns null and is treated as empty input. Unless the lowercased
		// input matches the expected value, the constructor returns here, leaving the frame
		// unbuilt and successful false.
		Object obj = MyUtil.msgInput("", "Jelszó:", "");
		if (obj == null)
			obj = "";
		String str = ((String) obj).toLowerCase();
		if (!str.equals("password_placeholder"))
			return;

		gbc = new GridBagConstraints();

		// Both dictionaries are opened from paths relative to the working directory. hint uses
		// them to suggest HUN words.
		engHunNDict = new MyDictDbFile("OszovStrong/ENG_HUN_N.dic");
		eloDict = new MyDictDbFile("OszovStrong/BDB_eloford.dic");

		// The panel's own navigation, history, zoom, copy, display-toggle and highlight controls
		// are hidden, so that verse movement goes only through this frame's toolbar and its row
		// ids.
		myPanels.myBiblePanel = new MyBiblePanel(myPanels, 1, null,
				"ICON_STRONGJOINPANEL_");
		myPanels.myBiblePanel.displayOneChapter = false;

		myPanels.myBiblePanel.bibleOneChapterOnOffButton.setVisible(false);
		myPanels.myBiblePanel.bibleCurVerseTextField.setVisible(false);

		myPanels.myBiblePanel.biblePrevChapterButton.setVisible(false);
		myPanels.myBiblePanel.biblePrevVerseButton.setVisible(false);
		myPanels.myBiblePanel.bibleNextVerseButton.setVisible(false);

		myPanels.myBiblePanel.bibleNextChapterButton.setVisible(false);

		myPanels.myBiblePanel.bibleZoomInButton.setVisible(false);
		myPanels.myBiblePanel.bibleZoomOutButton.setVisible(false);

		myPanels.myBiblePanel.bibleVerseChooserButton.setVisible(false);
		myPanels.myBiblePanel.newReaderPanelButton.setVisible(false);

		myPanels.myBiblePanel.biblePrevHistoryButton.setVisible(false);
		myPanels.myBiblePanel.biblePrevHistoryDropDownButton.setVisible(false);
		myPanels.myBiblePanel.bibleNextHistoryButton.setVisible(false);
		myPanels.myBiblePanel.bibleNextHistoryDropDownButton.setVisible(false);

		myPanels.myBiblePanel.bibleCopyButton.setVisible(false);
		myPanels.myBiblePanel.bibleCopy2Button.setVisible(false);

		myPanels.myBiblePanel.bibleStrongOnOffButton.setVisible(false);
		myPanels.myBiblePanel.bibleMorphOnOffButton.setVisible(false);

		myPanels.myBiblePanel.bibleBubbleOnOffButton.setVisible(false);

		myPanels.myBiblePanel.bibleTransliterationOnOffButton.setVisible(false);
		myPanels.myBiblePanel.bibleFootnoteOnOffButton.setVisible(false);

		myPanels.myBiblePanel.bibleReferenceOnOffButton.setVisible(false);

		myPanels.myBiblePanel.separatorZoom.setVisible(false);
		myPanels.myBiblePanel.separatorScroll.setVisible(false);

		myPanels.myBiblePanel.bibleHighlightBackgroundButton.setVisible(false);
		myPanels.myBiblePanel.bibleHighlightBackgroundDropDownButton
				.setVisible(false);
		myPanels.myBiblePanel.bibleHighlightBoldButton.setVisible(false);
		myPanels.myBiblePanel.bibleHighlightForegroundButton.setVisible(false);
		myPanels.myBiblePanel.bibleHighlightForegroundDropDownButton
				.setVisible(false);
		myPanels.myBiblePanel.bibleHighlightItalicButton.setVisible(false);
		myPanels.myBiblePanel.bibleHighlightUnderlineButton.setVisible(false);

		// Strong numbers and morphology are not displayed inline. The formatters created later
		// copy these two flags, so the KJV and HUN renderings use the same settings.
		myPanels.myBiblePanel.displayBibleStrongNumbers = false;
		myPanels.myBiblePanel.displayBibleMorph = false;
		myPanels.myBiblePanel.displayBibleBubble = true;
		myPanels.myBiblePanel.displayBibleHebrewTransliteration = false;
		myPanels.myBiblePanel.displayBibleFootnote = false;
		myPanels.myBiblePanel.displayBibleGreekTransliteration = false;
		myPanels.myBiblePanel.displayBibleGreekTransliterationWords = false;
		myPanels.myBiblePanel.displayBibleCrossReference = false;

		myPanels.myDictPanel = new MyDictPanel(myPanels, true, false);

		MyBibleSearchPanel mySearchPanel = 
	 			new MyBibleSearchPanel(myPanels, true);
		myPanels.myBibleSearchPanel = mySearchPanel ;
		
		// Listens for clicks on the text pane; this listener performs the pairing.
		myPanels.myBiblePanel.bibleTextPane
				.addMouseListener(new StrongJoinTextPaneMouseListener());

		// The change listener is switched off while tab 0 is hidden, so the programmatic change
		// does not trigger its handling, and is switched back on afterwards.
		myPanels.myBiblePanel.bibleTabbedPaneChangeListener.enabled = false;
		myPanels.myBiblePanel.bibleTabbedPane.mySetOriginalVisible(0, false);
		myPanels.myBiblePanel.bibleTabbedPaneChangeListener.enabled = true;

		readerDictSplitPane = new MySplitPane(JSplitPane.VERTICAL_SPLIT);
		readerDictSplitPane.setFocusable(false);

		readerDictSplitPane.setTopComponent(myPanels.myBiblePanel);
		readerDictSplitPane.setBottomComponent(myPanels.myDictPanel);
		if (SpecUtil.isTouchScreen())
			readerDictSplitPane.setDividerSize(16);
		else
			readerDictSplitPane.setDividerSize(8);
		// The divider starts at 70% height. A resize weight of 1.0 gives all extra space to the
		// Bible panel on top.
		readerDictSplitPane.setDividerLocation(0.7);
		readerDictSplitPane.setOneTouchExpandable(true);
		readerDictSplitPane.setContinuousLayout(true);
		readerDictSplitPane.setResizeWeight(1.0);

		// The split pane's preferred and minimum size are set to the size of the main application
		// window.
		int xWidth = BibleUtil.zalmeLin.getWidth();
		int xHeight = BibleUtil.zalmeLin.getHeight();
		readerDictSplitPane.setPreferredSize(new Dimension(xWidth, xHeight));
		readerDictSplitPane.setMinimumSize(new Dimension(xWidth, xHeight));

		myPanels.myBiblePanel.initBibleTabbedPaneVisibility();
		myPanels.myDictPanel.initDictTabbedPaneVisibility();

		JPanel mainPanel = new JPanel(new GridBagLayout());
		MyUtil.gbcInit(gbc);
		gbc.gridy = 1;
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;

		mainPanel.add(readerDictSplitPane, gbc);

		gbc.fill = GridBagConstraints.NONE;

		String lastDictType = BibleUtil.sysDataProperties
				.getProperty("LAST_DICT_TYPE");
		lastDictType = "Strong_HU_HEB";

		// Messages are switched off while the dictionary tab is selected from code, then switched
		// back on. The selected dictionary is kept in strongDict.
		myPanels.myDictPanel.dictTabbedPaneChangeListener.enabledMessages = false;
		myPanels.myDictPanel.setSelectedDict(lastDictType);
		myPanels.myDictPanel.dictTabbedPaneChangeListener.enabledMessages = true;

		strongDict = (MyDictDbFile) myPanels.myDictPanel.getSelectedDict();

		getContentPane().add(readerDictSplitPane);

		validate();
		pack();

		ArrayList imageList = SpecUtil.getLogoArrayList();
		this.setIconImages(imageList);

		// Selection handling is switched off while the three fixed modules are placed in the
		// comparison combos, and all four combos are then disabled so the choice cannot change.
		myPanels.myBiblePanel.enabledCompComboBox = false;
		myPanels.myBiblePanel.comp1ComboBox.setSelectedItem("HUN");
		myPanels.myBiblePanel.comp2ComboBox.setSelectedItem("KJV");
		myPanels.myBiblePanel.comp3ComboBox.setSelectedItem("WLC");
		myPanels.myBiblePanel.enabledCompComboBox = true;

		myPanels.myBiblePanel.comp1ComboBox.setEnabled(false);
		myPanels.myBiblePanel.comp2ComboBox.setEnabled(false);
		myPanels.myBiblePanel.comp3ComboBox.setEnabled(false);
		myPanels.myBiblePanel.comp4ComboBox.setEnabled(false);

		bibleKjv = null;
		bibleHun = null;
		bibleWlc = null;

		// Each module is looked up only when its combo has a non-empty selection; otherwise the
		// field stays null.
		String tempStr = (String) myPanels.myBiblePanel.comp1ComboBox
				.getSelectedItem();
		if (tempStr != null && !"".equals(tempStr))
			bibleHun = (MyBibleDbFile) MyDbUtil.getBibleDb(tempStr);
		tempStr = (String) myPanels.myBiblePanel.comp2ComboBox
				.getSelectedItem();
		if (tempStr != null && !"".equals(tempStr))
			bibleKjv = (MyBibleDbFile) MyDbUtil.getBibleDb(tempStr);
		tempStr = (String) myPanels.myBiblePanel.comp3ComboBox
				.getSelectedItem();
		if (tempStr != null && !"".equals(tempStr))
			bibleWlc = (MyBibleDbFile) MyDbUtil.getBibleDb(tempStr);

		strongLabel = new JLabel();
		MyUtil.setPreferredWidth(strongLabel, 200);
		strongLabelBackgroundColor = strongLabel.getBackground();

		myPanels.myBiblePanel.initAllButtons();

		// The separators are 11 pixels wide and 22 high, that is, half the minimum button width.
		int minWidth = 22;
	    int minHeight = 22;
		Dimension iconDimension2 = new Dimension(minWidth/2,minHeight+0);
		
		// Each button is created with its own action command and registered with this frame.
		// actionPerformed then tells the buttons apart by command string.
		verseChooserButton = new MyToolBarButton(MyUtil.fordit("Verse chooser"),SpecUtil.getVerseChooserIcon(),  VERSE_CHOOSER);
        verseChooserButton.addActionListener(this);
				
		refreshButton = new MyToolBarButton("Ezt a verset újra párosítani", SpecUtil.getRefreshIcon(), REFRESH);
		refreshButton.addActionListener(this);

		clockButton = new MyToolBarButton(
						"Kikapcsolva: egy magyar szóhoz párosítás. Bekapcsolva: több magyar szóhoz párosítás",
						     SpecUtil.getClockOffIcon(), SIMPLEJOIN);
		clockButton.addActionListener(this);

		prevButton = new MyToolBarButton("A vers utolsó párosításának visszavonása", SpecUtil.getPrevRefIcon(), PREVWORD);
		prevButton.addActionListener(this);

		okButton = new MyToolBarButton("Vers számozási eltérés miatt kész a magyar vers és lépjek a következő magyar versre?", SpecUtil.getOkIcon(), HUNOK);
		okButton.addActionListener(this);

		unpairedButton = new MyToolBarButton("A Strong szám ehhez a magyar vershez tartozik, de nem párosítható magyar szóhoz", SpecUtil.getQuestionIcon(), UNPAIRED);
		unpairedButton.addActionListener(this);

		biblePrevVerseButton = new MyToolBarButton("Vers számozási eltérés miatt lépjek az előző angol versre?", SpecUtil.getPrevVerseIcon(), MOVE_TO_PREVIOUS_VERSE);
		biblePrevVerseButton.addActionListener(this);

		bibleNextVerseButton = new MyToolBarButton("Vers számozási eltérés miatt lépjek a következő angol versre?", SpecUtil.getNextVerseIcon(), MOVE_TO_NEXT_VERSE);
		bibleNextVerseButton.addActionListener(this);
		
		deleteButton = new MyToolBarButton(
				"Vers számozási eltérés miatt ez az angol Strong szám nem ehhez a magyar vershez tartozik. Lépjek a következő szóra?", SpecUtil.getDeleteIcon(), DELETEWORD);
		deleteButton.addActionListener(this);
		
		myPanels.myBiblePanel.bible2ToolBar.add(verseChooserButton);
		myPanels.myBiblePanel.bible2ToolBar.add(refreshButton);
		myPanels.myBiblePanel.bible2ToolBar.addSeparator(iconDimension2);
		
		myPanels.myBiblePanel.bible2ToolBar.add(new JLabel(bibleHun.getBibleModuleCode()+":"));
		myPanels.myBiblePanel.bible2ToolBar.add(clockButton);
		myPanels.myBiblePanel.bible2ToolBar.add(prevButton);
		myPanels.myBiblePanel.bible2ToolBar.add(okButton);

		myPanels.myBiblePanel.bible2ToolBar.addSeparator(iconDimension2);
		
		myPanels.myBiblePanel.bible2ToolBar.add(new JLabel(bibleKjv.getBibleModuleCode()+":"));
		myPanels.myBiblePanel.bible2ToolBar.add(unpairedButton);
		myPanels.myBiblePanel.bible2ToolBar.add(biblePrevVerseButton);
		myPanels.myBiblePanel.bible2ToolBar.add(bibleNextVerseButton);
		myPanels.myBiblePanel.bible2ToolBar.add(deleteButton);

		myPanels.myBiblePanel.bible2ToolBar.addSeparator(iconDimension2);
		
		myPanels.myBiblePanel.bible2ToolBar.add(strongLabel);
		
		// Each toolbar's preferred size is cleared first so it is recomputed with the added
		// buttons. The result is then fixed as the preferred, minimum and, for two of the
		// toolbars, maximum size.
		myPanels.myBiblePanel.bible2ToolBar.setPreferredSize(null);
		Dimension bible2ToolbarDimension = new Dimension(myPanels.myBiblePanel.bible2ToolBar.getPreferredSize().width, myPanels.myBiblePanel.bible2ToolBar.getPreferredSize().height);
		myPanels.myBiblePanel.bible2ToolBar.setPreferredSize(bible2ToolbarDimension);
		myPanels.myBiblePanel.bible2ToolBar.setMinimumSize(bible2ToolbarDimension);
		myPanels.myBiblePanel.bible2ToolBar.setMaximumSize(bible2ToolbarDimension);

		myPanels.myBiblePanel.bible3ToolBar.setPreferredSize(null);
		Dimension bible3ToolbarDimension = new Dimension(myPanels.myBiblePanel.bible3ToolBar.getPreferredSize().width, myPanels.myBiblePanel.bible3ToolBar.getPreferredSize().height);
		myPanels.myBiblePanel.bible3ToolBar.setPreferredSize(bible3ToolbarDimension);
		myPanels.myBiblePanel.bible3ToolBar.setMinimumSize(bible3ToolbarDimension);
		myPanels.myBiblePanel.bible3ToolBar.setMaximumSize(bible3ToolbarDimension);

		myPanels.myBiblePanel.bible1ToolBar.setPreferredSize(null);
		Dimension bible1ToolbarDimension = new Dimension(myPanels.myBiblePanel.bible1ToolBar.getPreferredSize().width, myPanels.myBiblePanel.bible1ToolBar.getPreferredSize().height);
		myPanels.myBiblePanel.bible1ToolBar.setPreferredSize(bible1ToolbarDimension);
		myPanels.myBiblePanel.bible1ToolBar.setMinimumSize(bible1ToolbarDimension);

		clockButton.initBorder();
		verseChooserButton.initBorder();
		refreshButton.initBorder();
		prevButton.initBorder();
		okButton.initBorder();
		biblePrevVerseButton.initBorder();
		bibleNextVerseButton.initBorder();
		unpairedButton.initBorder();
		deleteButton.initBorder();

		// Each formatter renders one module. Strong and morphology display follow the panel flags
		// set above (WLC has both off), tags are collected for editing, and cross-references are
		// left out.
		myBibleTextFormatKjv = new MyBibleTextFormat(myPanels.myBiblePanel, bibleKjv, null);
		myBibleTextFormatKjv.displayBibleStrongNumbers = myPanels.myBiblePanel.displayBibleStrongNumbers;
		myBibleTextFormatKjv.displayBibleMorph = myPanels.myBiblePanel.displayBibleMorph;
		myBibleTextFormatKjv.generateHtmlTagVector = true;
		myBibleTextFormatKjv.displayBibleCrossReference = false;

		myBibleTextFormatHun = new MyBibleTextFormat(myPanels.myBiblePanel, bibleHun, null);
		myBibleTextFormatHun.displayBibleStrongNumbers = myPanels.myBiblePanel.displayBibleStrongNumbers;
		myBibleTextFormatHun.displayBibleMorph = myPanels.myBiblePanel.displayBibleMorph;
		myBibleTextFormatHun.generateHtmlTagVector = true;
		myBibleTextFormatHun.displayBibleCrossReference = false;

		myBibleTextFormatWlc = new MyBibleTextFormat(myPanels.myBiblePanel, bibleWlc, null);
		myBibleTextFormatWlc.displayBibleStrongNumbers = false;
		myBibleTextFormatWlc.displayBibleMorph = false;
		myBibleTextFormatWlc.generateHtmlTagVector = true;
		myBibleTextFormatWlc.displayBibleCrossReference = false;

		// The file name joins both module codes. For example, codes HUN and KJV give
		// "OszovStrong/HUN-KJV-párosítás.txt".
		hunFileName = "OszovStrong/" + bibleHun.getBibleModuleCode() + "-"
				+ bibleKjv.getBibleModuleCode() + "-párosítás" + ".txt";
		loadHun();
		
		// Answer 0 selects the first option for each question; any other answer selects the
		// second.
		int res = MyUtil.msgYesNo("", "Versek párhuzamosan (egymás mellett) szerepeljenek?", this);
		if (res == 0) parallel = true; else parallel = false;
		
		res = MyUtil.msgYesNo("", "WLC is szerepeljen?", this);
		if (res == 0) kellWlc = true; else kellWlc = false;
		
		// showVerseChooser returns false when the chooser is cancelled. In that case the window
		// listener is not added and successful stays false.
		if (!showVerseChooser()) return;  // ez hivja az initVar-t es az elso megjelenitest
		
		MyWindowAdapter myWindowAdapter = new MyWindowAdapter();
		addWindowListener(myWindowAdapter);
		
		startDate = new Date();
		successful = true;
	}

	/**
	 * Flips between one-word and multi-word pairing and shows the matching clock icon. Besides the
	 * button, displayWithNextKjvWord calls this to switch multi-word mode off again.
	 */
	public void changeSimpleJoin() {
		simpleJoin = !simpleJoin;
		if (!simpleJoin) {
			clockButton.setIcon(SpecUtil.getClockOnIcon());
		} else {
			clockButton.setIcon(SpecUtil.getClockOffIcon());
		}

	}

	/**
	 * Each non-empty line is split at its first tab: the trimmed part before the tab is the key
	 * and the trimmed rest is the value. A later line with the same key replaces the earlier one,
	 * and a non-empty line without a tab makes substring throw. If the file is missing, the map is
	 * simply left empty.
	 */
	public void loadHun() throws Throwable {
		hunJoinedHashMap = new MyHashMap();
		File file = new File(hunFileName);
		if (file.exists()) {
			FileInputStream fileInput = null;
			fileInput = new FileInputStream(hunFileName);
			BufferedReader in = new BufferedReader(new InputStreamReader(
					fileInput, "UTF-16"));
			String line = null;
			while ((line = in.readLine()) != null) {
				if (line.length() > 0) {
					int pos = line.indexOf("\t");
					String bookstr = line.substring(0, pos).trim();
					String text = line.substring(pos + 1).trim();
					hunJoinedHashMap.put(bookstr, text);
				}
			} // while
			in.close();

		} // if exists
	} // loadHun

	/**
	 * Sorts the keys with the VerseParam comparator and rewrites the whole file as key, tab, value
	 * per line. It then writes the "2" file with the key and only the second tab field of each
	 * value. That field is the verse text with its Strong tags; the elapsed seconds and the
	 * labelled vector dumps are left out.
	 */
	public void saveHun() throws Throwable {

		Collection sortedUniqueTokens = hunJoinedHashMap.keySet();
		Object[] uniqueObjArray = sortedUniqueTokens.toArray();
		VerseParam.MyVerseParamComparator refComparator = new VerseParam.MyVerseParamComparator();
		Arrays.sort(uniqueObjArray, refComparator);

		OutputStream out = new FileOutputStream(hunFileName);
		BufferedWriter awriter = new BufferedWriter(new OutputStreamWriter(out,
				"UTF-16"));
		for (int i = 0; i < uniqueObjArray.length; i++) {
			String bookstr = (String) uniqueObjArray[i];
			String text = (String) hunJoinedHashMap.get(bookstr);
			awriter.write(bookstr + "\t" + text);
			awriter.newLine();
		}
		awriter.close();

		out = new FileOutputStream(hunFileName + "2");
		awriter = new BufferedWriter(new OutputStreamWriter(out, "UTF-16"));
		for (int i = 0; i < uniqueObjArray.length; i++) {
			String bookstr = (String) uniqueObjArray[i];
			String text = (String) hunJoinedHashMap.get(bookstr);
			// Field 0 of a value is the elapsed seconds and field 1 is the tagged verse text built
			// by saveVerse.
			MyVector tags = MyUtil.tokenize(text, "\t");
			text = (String) tags.get(1);
			awriter.write(bookstr + " " + text);
			awriter.newLine();
		}
		awriter.close();

	}

	/**
	 * Builds the stored line for the current HUN verse from the parallel vectors and puts it into
	 * hunJoinedHashMap under the verse's book string. It does not write the file. The line is:
	 * elapsed seconds, tab, tagged text, tab, five labelled vector dumps.
	 */
	public void saveVerse() throws Throwable {
		if (hunStrongWordIdV.size() == 0)
			return;

		bibleKjv.getVerseParam(kjvRowID);
		VerseParam hunVerseParam = bibleHun.getVerseParam(hunRowID);
		String bookstr = MyBookUtil.getBookName(hunVerseParam.book,
				hunVerseParam.chapter, hunVerseParam.verse);

		String text = "";
		String script2 = bibleHun.getDbItemDescription(hunRowID);
		// Splits the HUN verse text at spaces, so word position w is wordTags[w]. That matches the
		// stored value w + 1 in hunStrongWordIdV.
		MyVector wordTags = MyUtil.tokenize(script2, " ");
		VerseParam lastVerseParam = hunVerseParam;
		for (int wordId = 0; wordId < wordTags.size(); wordId++) {
			String tmp = "";
			if (wordId != 0)
				tmp += " ";
			tmp += ((String) wordTags.get(wordId)).trim();
			// After each word, the Strong tags of every pairing that points at it are appended.
			// For example, words "A B" with one pairing (2, "H430") give "A B <430>"; the H or G
			// prefix is removed. Each tag of a non-simple pairing is followed by " <0>".
			for (int j = 0; j < hunStrongWordIdV.size(); j++) {
				int strongWordId = (Integer) hunStrongWordIdV.get(j);
				String strong = (String) hunStrongV.get(j);
				if (strongWordId == wordId + 1) {
					int tmpKjvRowID = (Integer) hunStrongKjvRowIdV.get(j);
					VerseParam tmpKjvVerseParam = bibleKjv
							.getVerseParam(tmpKjvRowID);
					// When a pairing's KJV row has a different reference from the last one seen, a
					// " ** KJV c:v ** " marker is inserted, unless the HUN text already contains
					// it. For the first pairing the marker goes in front of everything built so
					// far; otherwise it goes in front of the current word.
					if (!tmpKjvVerseParam.equals(lastVerseParam)) {
						if (j == 0) {
							String s = "KJV " + tmpKjvVerseParam.chapter
									+ ":" + tmpKjvVerseParam.verse;
							if (script2.indexOf(s) == -1) {
								text = " ** " + s + " ** " + text;
							}
						} else {
							String s = "KJV " + tmpKjvVerseParam.chapter
									+ ":" + tmpKjvVerseParam.verse;
							if (script2.indexOf(s) == -1) {
								tmp = " ** " + s + " ** " + tmp;
							}
						}
						lastVerseParam = tmpKjvVerseParam;
					}

					MyVector strongTags = MyUtil.tokenize(strong, "\t");
					for (int k = 0; k < strongTags.size(); k++) {
						String strong2 = (String) strongTags.get(k);
						String strong2add = strong2.trim();
						if (strong2add.substring(0, 1).equals("H"))
							strong2add = strong2add.substring(1);
						if (strong2add.substring(0, 1).equals("G"))
							strong2add = strong2add.substring(1);
						tmp += " <" + strong2add + ">";
						boolean simple = (Boolean) hunStrongSimpleV.get(j);
						if (!simple)
							tmp += " <0>";
					}

				}
			}
			text += tmp;
		}

		String text3 = "";
		// Pairings stored with word id 0 (added through the unpaired button) have no HUN word to
		// follow. Their tags are collected separately and placed in front of the text.
		for (int j = 0; j < hunStrongWordIdV.size(); j++) {
			int strongWordId = (Integer) hunStrongWordIdV.get(j);
			if (strongWordId <= 0) {
				String strong = (String) hunStrongV.get(j);
				MyVector strongTags = MyUtil.tokenize(strong, "\t");
				for (int k = 0; k < strongTags.size(); k++) {
					String strong2 = (String) strongTags.get(k);
					String strong2add = strong2.trim();
					if (strong2add.substring(0, 1).equals("H"))
						strong2add = strong2add.substring(1);
					if (strong2add.substring(0, 1).equals("G"))
						strong2add = strong2add.substring(1);
					text3 += " <" + strong2add + ">";
				}
			}
		}

		String text2 = "";
		byte[] strongWordIdArray1 = null;
		short[] strongsArray = null;
		// Also collects the KJV Strong codes whose word number is 0 in the KJV Strong data store,
		// meaning codes not attached to a KJV word. An empty word-number array is treated like a
		// missing one.
		if (bibleKjv.isStrongExist()) {
			strongWordIdArray1 = (byte[]) bibleKjv.strongDS.getValueAt(kjvRowID,
					"WORDNUMBERS");
			strongsArray = (short[]) bibleKjv.strongDS.getValueAt(kjvRowID,
					"STRONGCODES");
			if (strongWordIdArray1 != null && strongWordIdArray1.length == 0)
				strongWordIdArray1 = null;
		}
		if (strongWordIdArray1 != null) {
			for (int k = 0; k < strongWordIdArray1.length; k++) {
				int wordNumber = MyDataStoreFile.getUnsigned(strongWordIdArray1[k]);
				if (wordNumber == 0) {
					int strong = MyDataStoreFile.getUnsignedShort(strongsArray[k]);
					text2 += " <" + strong + ">";
				}
			}
		}

		// The final order is unpaired-pairing tags, then the KJV word-0 codes, then the per-word
		// text, each group separated by a space.
		if (!text2.equals(""))
			text = text2.trim() + " " + text;

		if (!text3.equals(""))
			text = text3.trim() + " " + text;

		// Each parallel vector is dumped with "=*=" between entries. Tabs inside Strong strings
		// become "/", so the tab-separated fields of the stored line stay intact.
		String str1 = "";
		for (int i = 0; i < hunStrongSimpleV.size(); i++) {
			if (!str1.equals(""))
				str1 += "=*=";
			str1 += hunStrongSimpleV.get(i);
		}
		String str2 = "";
		for (int i = 0; i < hunStrongKjvWordIdV.size(); i++) {
			if (!str2.equals(""))
				str2 += "=*=";
			str2 += hunStrongKjvWordIdV.get(i);
		}
		String str3 = "";
		for (int i = 0; i < hunStrongKjvWordStrV.size(); i++) {
			if (!str3.equals(""))
				str3 += "=*=";
			str3 += hunStrongKjvWordStrV.get(i);
		}
		String str4 = "";
		for (int i = 0; i < hunStrongV.size(); i++) {
			if (!str4.equals(""))
				str4 += "=*=";
			str4 += MyUtil.replaceAll((String) hunStrongV.get(i), "\t", "/");
		}
		String str5 = "";
		for (int i = 0; i < hunStrongKjvRowIdV.size(); i++) {
			if (!str5.equals(""))
				str5 += "=*=";
			str5 += hunStrongKjvRowIdV.get(i);
		}

		Date endDate = new Date();
		int diff = MyUtil.getDateDiffInSecond(startDate, endDate);
		text = diff + "\t" + text + "\t" + "hunStrongSimpleV:" + str1 + "\t"
				+ "hunStrongKjvWordIdV:" + str2 + "\t" + "hunStrongKjvWordStrV:"
				+ str3 + "\t" + "hunStrongV:" + str4 + "\t" + "hunStrongKjvRowIdV:"
				+ str5;

		hunJoinedHashMap.put(bookstr, text);
		// Records the verse so that the next showVerseChooser opens on it.
		BibleUtil.sysDataProperties.setProperty("STRONGJOIN_LASTVERSE", bookstr);

	}

	/**
	 * Stores the current verse, rewrites the file, and then checks the HUN row after the current
	 * one. Answer 0 forgets that row's old pairing and continues. Answer 1 opens the verse chooser
	 * and returns its result. Anything else hides the frame and returns false. Otherwise the
	 * requested row ids advance by one, the state is reset, and the next verse is shown.
	 */
	public boolean verseOk(boolean hunStep, boolean kjvStep) throws Throwable {
		saveVerse();
		saveHun();

		VerseParam hunVerseParam = bibleHun.getVerseParam(hunRowID + 1); // kovetkezo vers
		String bookstr = MyBookUtil.getBookName(hunVerseParam.book,
				hunVerseParam.chapter, hunVerseParam.verse);
		if (hunJoinedHashMap.containsKey(bookstr)) {

			int res = MyUtil
					.msgYesNoCancel(bookstr, "A következő vers a vers már párosítva lett, újra párosítod?", this);
			if (res == 0) {
				hunJoinedHashMap.remove(bookstr);
			} else if (res == 1) {
				return showVerseChooser();
			} else {
				closeMyStrongJoinFrame();
				return false;
			}

		}

		if (hunStep)
			hunRowID++;
		if (kjvStep)
			kjvRowID++;
		// displayWithNextKjvWord can call verseOk again when the new KJV verse has no Strong word
		// left to pair, so several verses may be stepped over in a chain of calls.
		initVar(true, true);
		displayWithNextKjvWord(true);
		return true;
	}

	/**
	 * initializalja a vezerlo valtozokat
	 * @param initHun a magyar vers parositasi adatait is alaphelyzetbe allitja
	 * @param initKjv az aktualis angol szot alaphelyzetbe allitja
	 */
	public void initVar(boolean initHun, boolean initKjv) {
		// Resetting the KJV word to -1 makes the next forward search begin at the first Strong
		// word of the KJV verse.
		if (initKjv) {
			kjvWordId = -1;
			kjvWordStr = "";
			kjvStrong = "";
		}
		// Creates new, empty parallel pairing vectors and hint vectors and restarts the timer that
		// saveVerse reports. Earlier pairings kept in hunJoinedHashMap are left alone.
		if (initHun) {
			hunHintWordIdV = new MyVector();
			hunHintWordId2V = new MyVector();
			hunHintWordId3V = new MyVector();
			hunHintWordId4V = new MyVector();
			hunStrongWordIdV = new MyVector();
			hunStrongV = new MyVector();
			hunStrongSimpleV = new MyVector();
			hunStrongKjvWordIdV = new MyVector();
			hunStrongKjvWordStrV = new MyVector();
			hunStrongKjvRowIdV = new MyVector();
			if (hunJoinedHashMap == null) {
				hunJoinedHashMap = new MyHashMap();
			}
			startDate = new Date();
		}
	}

	/**
	 * ablak tartalmanak megjelenitese es a kovetkezo KJV szo megtalalasa
	 * @param isNextWord ha true, akkor a kovetkezo Strong szamos angol szora lep
	 * @return a verseOk eredmenye, ha a versben nincs tobb szo, egyebkent true
	 * @throws Throwable
	 */
	public boolean displayWithNextKjvWord(boolean isNextWord) throws Throwable {

		// Each module is rendered again from its database, which gives fresh htmlTagV entries, so
		// colour and attribute changes from the last display are gone. The style constants are
		// reset for each module before it is rendered.
		myPanels.myBiblePanel.initBibleStyleConstants(bibleKjv);
		myBibleTextFormatKjv.bibleText(false, kjvRowID, false);

		myPanels.myBiblePanel.initBibleStyleConstants(bibleHun);
		myBibleTextFormatHun.bibleText(false, hunRowID, false);

		if (kellWlc) {
			// The WLC row is found from the KJV row's book, chapter and verse, so WLC follows the
			// KJV side when the two rows have been stepped apart.
			VerseParam kjvVerseParam = bibleKjv.getVerseParam(kjvRowID);
			int wlcRowID = bibleWlc.searchStartRowID(kjvVerseParam.book,
					kjvVerseParam.chapter, kjvVerseParam.verse);

			myPanels.myBiblePanel.initBibleStyleConstants(bibleWlc);
			myBibleTextFormatWlc.bibleText(false, wlcRowID, false);
		}

		strongLabel.setText("");
		hintInit();
		boolean kjvWordStep = false;
		// Every KJV tag with a Strong attribute gets a light blue background. When advancing, the
		// first tag after kjvWordId that has a word id and a Strong string without an "H0" token
		// becomes the current word, and hint runs for it. For example, with Strong words at
		// positions 1, 3 and 5 and kjvWordId 1, position 3 is chosen.
		for (int i = 0; i < myBibleTextFormatKjv.htmlTagV.size(); i++) {
			MyBibleDictTextFormatHtmlTag htmlTag = (MyBibleDictTextFormatHtmlTag) myBibleTextFormatKjv.htmlTagV
					.get(i);
			SimpleAttributeSet aSet = htmlTag.aSet;
			if (aSet == null)
				continue;

			Object strongAttr = aSet.getAttribute("STRONG");
			String strongStr = null;
			MyVector strongTags = null;
			if (strongAttr != null && strongAttr instanceof String) {
				strongStr = (String) strongAttr;
				strongTags = MyUtil.tokenize(strongStr, "\t");
			}

			if (strongStr != null && !"".equals(strongStr)) {
				StyleConstants.setBackground(aSet, new Color(235, 235, 255));
			}
			
			Object wordIdAttr = aSet.getAttribute("WORDID");
			int wordId = -1;
			if (wordIdAttr != null && wordIdAttr instanceof Integer) {
				wordId = ((Integer) wordIdAttr).intValue();
			}

			if (isNextWord) {
				if (!kjvWordStep) {
					if (wordId >= 0 && strongStr != null && !"".equals(strongStr) ) {
						if (wordId > kjvWordId) {
		
							boolean lehet = true;
							if (strongTags.contains("H0")){
								lehet = false;
							}
							if (lehet){
								kjvWordId = wordId;
								kjvWordStr = htmlTag.str;
								kjvStrong = strongStr;
								kjvWordStep = true;
								hint();
							}
						}
					}
				}
			}

			// && binds tighter than ||. When advancing, the condition matches the newly chosen
			// word; otherwise it matches the word kept from before. That word turns yellow, its
			// first Strong number is put into the dictionary search, and the label lists all its
			// numbers.
			if (isNextWord && kjvWordStep && kjvWordId == wordId || !isNextWord
					&& kjvWordId == wordId) {
				StyleConstants.setBackground(aSet, new Color(255, 255, 100));

				MyVector attrValueV = MyBibleDictTextPane.getMyAttributeValues(
						aSet, "STRONG");
				if (attrValueV.size() != 0) {
					// Strong
					MyDictDb dict = myPanels.myDictPanel.getSuitableDict(
							"STRONG", attrValueV.get(0));

					if (dict != null) {
						myPanels.myDictPanel.setSelectedDict(dict
								.getDictModuleCode());
					}
					String findStr = (String) attrValueV.get(0);
					myPanels.myDictPanel.searchTextField.setMyText(findStr);

					// az osszes Strong szam kiirasa, tobb eseten kiemelve
					String allStrongStr = "";
					for (int j = 0; j < attrValueV.size(); j++) {
						if (j != 0)
							allStrongStr += ", ";
						allStrongStr += (String) attrValueV.get(j);
					}

					// A single Strong number leaves the label with its normal background. More
					// than one adds a warning text and makes the label opaque red.
					if (attrValueV.size() <= 1) {
						strongLabel.setOpaque(false);
						strongLabel.setBackground(strongLabelBackgroundColor);
					} else {
						allStrongStr += " !!! Több Strong szám !!!";

						strongLabel.setOpaque(true);
						strongLabel.setBackground(Color.red);

					}

					strongLabel.setText("Strong szám: " + allStrongStr);
				}

			}

		}

		// Multi-word mode lasts for one display only. After a click made in that mode has
		// redisplayed without advancing, the mode is switched off here, so the next click pairs
		// and advances.
		if (!simpleJoin) // tobb szavas parositas kikapcsolasa
			changeSimpleJoin();

		// No Strong word is left after kjvWordId, so the verse is finished. verseOk stores it,
		// steps both rows, and shows the next verse; its result is returned in place of this
		// display.
		if (isNextWord && !kjvWordStep) {
			return verseOk(true, true);
		}

		// In the HUN tags, already paired words get light blue and a STRONG attribute holding
		// their tab-joined Strong strings. This replaces the grey that hint gave them.
		for (int i = 0; i < myBibleTextFormatHun.htmlTagV.size(); i++) {
			MyBibleDictTextFormatHtmlTag htmlTag = (MyBibleDictTextFormatHtmlTag) myBibleTextFormatHun.htmlTagV
					.get(i);
			SimpleAttributeSet aSet = htmlTag.aSet;
			if (aSet == null) {
				continue;
			}

			Object wordIdAttr = aSet.getAttribute("WORDID");
			int wordId = -1;
			if (wordIdAttr != null && wordIdAttr instanceof Integer) {
				wordId = ((Integer) wordIdAttr).intValue();
			}

			if (wordId >= 0) {
				String strongs = "";
				for (int j = 0; j < hunStrongWordIdV.size(); j++) {
					int strongWordId = ((Integer) hunStrongWordIdV.get(j)).intValue();
					String strong = (String) hunStrongV.get(j);
					if (strongWordId == wordId + 1) {
						if (!strongs.equals(""))
							strongs += "\t";
						strongs += strong;
					}
				}
				if (!strongs.equals("")) {
					StyleConstants.setBackground(aSet, new Color(235, 235, 255));
					

					aSet.addAttribute("STRONG", strongs);
				}

				// javasolt szavak: halvanysarga, ket forras egyezesekor sarga
				if (hunHintWordId4V.contains(new Integer(wordId)) ){
					StyleConstants.setBackground(aSet, new Color(255, 255, 240));
				}
				
				if (hunHintWordId3V.contains(new Integer(wordId)) ){
					StyleConstants.setBackground(aSet, new Color(255, 255, 240));
				}
				
				if (hunHintWordId2V.contains(new Integer(wordId))) {
					StyleConstants.setBackground(aSet, new Color(255, 255, 240));
				}
				
				if (hunHintWordIdV.contains(new Integer(wordId))) {
					StyleConstants.setBackground(aSet, new Color(255, 255, 240));
				}
				
				if (hunHintWordIdV.contains(new Integer(wordId)) 
				 && hunHintWordId2V.contains(new Integer(wordId)) ) {
					StyleConstants.setBackground(aSet, new Color(255, 255, 200));
				}
				
				if (hunHintWordIdV.contains(new Integer(wordId)) 
			    && hunHintWordId3V.contains(new Integer(wordId)) ) {
				    StyleConstants.setBackground(aSet, new Color(255, 255, 200));
			    }
				
				if (hunHintWordIdV.contains(new Integer(wordId)) 
			    && hunHintWordId4V.contains(new Integer(wordId)) ) {
				    StyleConstants.setBackground(aSet, new Color(255, 255, 200));
			    }
				
				
				if (hunHintWordId2V.contains(new Integer(wordId)) 
				 && hunHintWordId3V.contains(new Integer(wordId))) {
					StyleConstants.setBackground(aSet, new Color(255, 255, 200));
				}
				
				if (hunHintWordId2V.contains(new Integer(wordId)) 
			    && hunHintWordId4V.contains(new Integer(wordId))) {
				    StyleConstants.setBackground(aSet, new Color(255, 255, 200));
			    }
				
			}
		}

		// Turns the edited tags back into each formatter's HTML buffer. This must come after all
		// attribute changes above.
		myBibleTextFormatKjv.generateHtmlByHtmlTags(false);
		myBibleTextFormatHun.generateHtmlByHtmlTags(false);
		if (kellWlc)
			myBibleTextFormatWlc.generateHtmlByHtmlTags(false);

		// Column width is 100% when modules are stacked, 50% for two columns side by side, and 33%
		// with WLC as a third column.
		String tableBorderStr = "1";
		String tablePercentStr = "100";
		if (parallel) {
			tablePercentStr = "50";
			if (kellWlc && bibleWlc != null) tablePercentStr = "33";
		}
		StringBuilder htmlSB = new StringBuilder();
		htmlSB.append("<body>");
		htmlSB.append("<table border=\"" + tableBorderStr
				+ "\" cellpadding=\"3\">");

		
		int headFontSize = StyleConstants.getFontSize(myPanels.myBiblePanel.bibleBookAttr) + 2;
		String headFont1Str = "<b><font style=\"font-size: " + headFontSize + "pt\">";
		String headFont2Str = "</font></b>";

		htmlSB.append("<tr>");
		if (bibleHun != null) {
			htmlSB.append("<td width=" + tablePercentStr + "% align=\"center\" valign=\"top\">");
			htmlSB.append(headFont1Str + bibleHun.getBibleModuleCode() + headFont2Str + " (klikk=párosítás) ");
			htmlSB.append("</td>");
		} 
		// In stacked mode the row is closed and a new one opened before each further module, so
		// every header and every verse cell is on its own row.
		if (!parallel) {
			htmlSB.append("</tr>");
			htmlSB.append("<tr>");
		}
		if (bibleKjv != null) {
			htmlSB.append("<td width=" + tablePercentStr + "% align=\"center\" valign=\"top\">");
			htmlSB.append(headFont1Str + bibleKjv.getBibleModuleCode() + headFont2Str + " (klikk=csak információ)");
			htmlSB.append("</td>");
		}
		if (kellWlc) {
		    if (!parallel) {
				htmlSB.append("</tr>");
				htmlSB.append("<tr>");
			}
			if (bibleWlc != null) {
				htmlSB.append("<td width=" + tablePercentStr + "% align=\"center\" valign=\"top\">");
				htmlSB.append(headFont1Str + bibleWlc.getBibleModuleCode() + headFont2Str + " (csak információ)");
				htmlSB.append("</td>");
			}
		}	
		
		htmlSB.append("</tr>\n");
		htmlSB.append("<tr>");
		htmlSB.append("<td width=" + tablePercentStr + "% align=\"left\" valign=\"top\">");
		htmlSB.append(myBibleTextFormatHun.htmlSB);
		htmlSB.append("</td>");
		if (!parallel) {
			htmlSB.append("</tr>");
			htmlSB.append("<tr>");
		}
		htmlSB.append("<td width=" + tablePercentStr + "% align=\"left\" valign=\"top\">");
		htmlSB.append(myBibleTextFormatKjv.htmlSB);
		htmlSB.append("</td>");
		if (kellWlc) {
			if (!parallel) {
				htmlSB.append("</tr>");
				htmlSB.append("<tr>");
			}
			htmlSB.append("<td width=" + tablePercentStr + "% align=\"left\" valign=\"top\">");
			htmlSB.append(myBibleTextFormatWlc.htmlSB);
			htmlSB.append("</td>");
		}
		
		htmlSB.append("</tr>\n");

		// A new editor kit and HTMLDocument replace the old content on each display. The click
		// listener reads character attributes from this document.
		MyBibleDictTextPane textPane = myPanels.myBiblePanel.bibleTextPane;

		MyHTMLEditorKit htmlEditorKit = new MyHTMLEditorKit(textPane);

		textPane.setEditorKit(htmlEditorKit);

		HTMLDocument htmlDoc = null;
		htmlDoc = new HTMLDocument();
		textPane.setDocument(htmlDoc);
		textPane.setTextEmpty();

		htmlEditorKit.insertHTML(htmlDoc, htmlDoc.getLength(), htmlSB.toString(), 0,
				0, null);

		htmlSB = new StringBuilder();

		return true;
	}

	/**
	 * Centres the frame on the main window, shows it, and then displays a modal help message about
	 * the colours and click actions.
	 */
	public void showMyStrongJoinFrame() {
		setLocationRelativeTo(BibleUtil.zalmeLin);
		setVisible(true);

		MyUtil
				.msgInfo(
						"",
						"Jobb oldalon KJV, amelynek Strong számmal ellátott, kék háttérszínű  szavait kell pátosítani.\n"
								+ "Bal oldalon Károli fordítás, amelyhez párosítani kell.\n\n"
								+ "Károlinál: bal klikk=párosítás és jöhet a következő szó\n"
								+ "Károlinál: óra ikon + bal klikk = párosítás több szóhoz\n\n"
								+ "KJV-nél: bal klikk: információ a Strong számról\n\n"
								+ "KJV-nél: sárga háttérszínnel: amelyet most párosítani kell\n" 
								+ "Károlinál: sárga háttérszínnel: szó, amelyet a program javasol párosításra\n"
								+ "Károlinál: halványsárga háttérszínnel: szavak, amelyek még szóbajöhetnek a program szerint\n\n",
						this);

	}

	/**
	 * Only hides the frame; the frame and its state remain in memory.
	 */
	public void closeMyStrongJoinFrame() {
		setVisible(false);
	}

	/**
	 * Az aktualis angol Strong szamot a megadott magyar szohoz rendeli.
	 * @param wordId
	 *            a magyar szo WORDID-ja, -1 ha nem parosithato szohoz
	 */
	public void addWord(int wordId) {
		// Adding one turns -1 (no HUN word) into 0, which saveVerse treats as an unpaired Strong
		// number. The current KJV word, its Strong string, the mode and the KJV row are stored at
		// the same index in the other vectors.
		hunStrongWordIdV.add(new Integer(wordId + 1));
		hunStrongV.add(kjvStrong);
		hunStrongSimpleV.add(new Boolean(simpleJoin));
		hunStrongKjvWordIdV.add(new Integer(kjvWordId));
		hunStrongKjvWordStrV.add(kjvWordStr);
		hunStrongKjvRowIdV.add(new Integer(kjvRowID));
	}

	/**
	 * isClicking blocks a second click while the modal confirmations of the first click are open
	 * or while its redisplay runs. Every path that sets the flag resets it, including the
	 * exception path.
	 */
	public class StrongJoinTextPaneMouseListener extends MouseAdapter {
		boolean isClicking = false;

		public StrongJoinTextPaneMouseListener() {
			super();
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mouseClicked(MouseEvent e) {
			if (isClicking)
				return;
			try {
				MyBibleDictTextPane textPane = myPanels.myBiblePanel.bibleTextPane;

				// Only single left clicks are handled. These checks return before the flag is set,
				// so it never stays set because of them.
				if (e.getButton() != MouseEvent.BUTTON1)
					return; // csak bal gomb
				if (e.getClickCount() != 1)
					return; // csak egyes klikk
				isClicking = true;

				Point point = new Point(e.getX(), e.getY());

				// The click point is turned into a document offset, and the attributes of the
				// character element there tell which module and which word was clicked. Clicks on
				// the KJV or WLC text do nothing here.
				int dot = textPane.viewToModel(point);
				DefaultStyledDocument doc = (DefaultStyledDocument) textPane
						.getDocument();
				Element elem = doc.getCharacterElement(dot);
				AttributeSet aSet = elem.getAttributes();

				MyBibleDb bible = textPane.getBibleAtPos(dot);
				if (bible == bibleHun) {

					MyVector attrValueV = MyBibleDictTextPane.getMyAttributeValues(
							aSet, "WORDID");
					if (attrValueV.size() != 0) {
						// WORDID
						int wordId = MyUtil.stringToInt((String) attrValueV
								.get(0));
						// The value read is the 0-based word position, while the vector stores
						// position plus one. Answer 1 to the question cancels the pairing.
						if (hunStrongWordIdV.contains(new Integer(wordId + 1))) {
							int res = MyUtil
									.msgYesNo(
											"",
											"Ehhez a szóhoz már történt párosítás. Biztos új Strong számot is hozzárendeled?",
											MyStrongJoinFrame.this);
							if (res == 1) {
								isClicking = false;
								return;
							}
						}
						
						// igekotohoz parositas megerositese
						if (wordId >= 0){
							// The clicked word is taken from the raw verse text by the same
							// position, with delimiters removed and lowercased, and compared with
							// igekotoTomb. A match needs a second confirmation.
							String script2 = bibleHun.getDbItemDescription(hunRowID);
							MyVector wordTags = MyUtil.tokenize(script2, " ");
							String s = (String)wordTags.get(wordId);  
							s = bibleHun.getStringWithoutDelims(s);
							s = s.toLowerCase();
							
							if (MyUtil.arrayContains(igekotoTomb, s))  {
								int res = MyUtil.msgYesNo("", "Igekötőkhöz általában nem párosítunk. Biztos hozzárendeled?", MyStrongJoinFrame.this); 
								if (res == 1) {
								  isClicking = false;
								  return;
								}
							}							
						}

						// simpleJoin decides whether the redisplay moves to the next KJV word
						// (true) or keeps the current one for another HUN word (false).
						addWord(wordId);
						displayWithNextKjvWord(simpleJoin);
					}
				}
			} catch (Throwable e1) {
				e1.printStackTrace();
			}
			isClicking = false;
		} // mouse clicked
	}

	/**
	 * The chooser starts at the last verse saved, if one is recorded. A selected book of -1 means
	 * it was cancelled. For an already paired verse, answer 0 re-pairs it, answer 1 opens the
	 * chooser again through recursion, and anything else cancels. Both row ids are then looked up
	 * from the same book, chapter and verse.
	 */
	public boolean showVerseChooser() throws Throwable {
		VerseParam hunVerseParam = new VerseParam();
		String lastBookStr = BibleUtil.sysDataProperties.getProperty("STRONGJOIN_LASTVERSE");
		if (lastBookStr != null) hunVerseParam.setVerseParamInternalString(lastBookStr);
		MyVerseChooserDialog verseChooser = new MyVerseChooserDialog(this, myPanels.myBiblePanel, hunVerseParam);
		verseChooser.goEnabled = false;
		verseChooser.showMyVerseChooserDialog();
		if (verseChooser.selectedBook == -1) {
			return false;
		} else {
			hunVerseParam = new VerseParam();
			hunVerseParam.book = verseChooser.selectedBook;
			hunVerseParam.chapter = verseChooser.selectedChapter;
			hunVerseParam.verse = verseChooser.selectedVerse;

			String bookstr = MyBookUtil.getBookName(hunVerseParam.book,
					hunVerseParam.chapter, hunVerseParam.verse);

			if (hunJoinedHashMap.containsKey(bookstr)) {

				int res = MyUtil
						.msgYesNoCancel(bookstr, "Ez a vers már párosítva lett, újra párosítod?",
								this);
				if (res == 0) {
					hunJoinedHashMap.remove(bookstr);
				} else if (res == 1) {
					return showVerseChooser();
				} else {
					return false;
				}
			}

			hunRowID = bibleHun.searchStartRowID(hunVerseParam.book,
					hunVerseParam.chapter, hunVerseParam.verse);
			kjvRowID = bibleKjv.searchStartRowID(hunVerseParam.book,
					hunVerseParam.chapter, hunVerseParam.verse);
			initVar(true, true);
			displayWithNextKjvWord(true);
			return true;
		}
	}

	/**
	 * Undoes the last pairing and shows its KJV word again. It scans the KJV tags backwards for
	 * Strong words before kjvWordId and stops at the second one, so that the forward step in
	 * displayWithNextKjvWord lands on the first one found. For example, with Strong words at 1, 3
	 * and 5 and current word 5, kjvWordId becomes 1 and the display picks 3 again.
	 */
	public void prevWord() throws Throwable {
		myPanels.myBiblePanel.initBibleStyleConstants(bibleKjv);
		myBibleTextFormatKjv.bibleText(false, kjvRowID, false);

		boolean kjvWordStep1 = false;
		boolean kjvWordStep2 = false;
		for (int i = myBibleTextFormatKjv.htmlTagV.size() - 1; i >= 0; i--) {
			MyBibleDictTextFormatHtmlTag htmlTag = (MyBibleDictTextFormatHtmlTag) myBibleTextFormatKjv.htmlTagV
					.get(i);
			SimpleAttributeSet aSet = htmlTag.aSet;
			if (aSet == null)
				continue;

			Object strongAttr = aSet.getAttribute("STRONG");
			String strongStr = null;
			if (strongAttr != null && strongAttr instanceof String) {
				strongStr = (String) strongAttr;
			}
			Object wordIdAttr = aSet.getAttribute("WORDID");
			int wordId = -1;
			if (wordIdAttr != null && wordIdAttr instanceof Integer) {
				wordId = ((Integer) wordIdAttr).intValue();
			}

			if (wordId >= 0 && wordId < kjvWordId && strongStr != null && !"".equals(strongStr)) {
				kjvWordId = wordId;
				kjvWordStr = htmlTag.str;
				kjvStrong = strongStr;
				if (kjvWordStep1) {
					kjvWordStep2 = true;
					break;
				} else
					kjvWordStep1 = true;

			}
		}
		// With no pairings yet, nothing is removed, but the KJV word still steps back.
		if (hunStrongWordIdV.size() - 1 >= 0) {
			hunStrongWordIdV.removeElementAt(hunStrongWordIdV.size() - 1);
			hunStrongV.removeElementAt(hunStrongV.size() - 1);
			hunStrongSimpleV.removeElementAt(hunStrongSimpleV.size() - 1);
			hunStrongKjvWordIdV.removeElementAt(hunStrongKjvWordIdV.size() - 1);
			hunStrongKjvWordStrV.removeElementAt(hunStrongKjvWordStrV.size() - 1);
			hunStrongKjvRowIdV.removeElementAt(hunStrongKjvRowIdV.size() - 1);
		}
		
		// Fewer than two earlier Strong words were found, so the word to show again is the first
		// Strong word. Resetting to -1 lets the forward search find it.
		if (!kjvWordStep2) {
			kjvWordId = -1;
			kjvWordStr = "";
			kjvStrong = "";
		}
		
		// ha az elozo parositas tobb szavas volt, azt is visszavonja
		if (hunStrongWordIdV.size() - 1 >= 0) {
			boolean isSimple = (Boolean)hunStrongSimpleV.get(hunStrongSimpleV.size()-1); 
			if (!isSimple) {
				hunStrongWordIdV.removeElementAt(hunStrongWordIdV.size() - 1);
				hunStrongV.removeElementAt(hunStrongV.size() - 1);
				hunStrongSimpleV.removeElementAt(hunStrongSimpleV.size() - 1);
				hunStrongKjvWordIdV.removeElementAt(hunStrongKjvWordIdV.size() - 1);
				hunStrongKjvWordStrV.removeElementAt(hunStrongKjvWordStrV.size() - 1);
				hunStrongKjvRowIdV.removeElementAt(hunStrongKjvRowIdV.size() - 1);
			}
		}
				
		displayWithNextKjvWord(true);
	}
	
	
	/**
	 * Az angol szo magyar megfeleloi a szotarbol, egyszeru angol vegzodesek levagasaval is.
	 */
	public static MyVector getEnglishHungarianWords(MyDictDbFile dictDb, String wordStr, MyHashSet kihagyniEngV, MyHashSet kihagyniHunV) throws Throwable {		
		// An empty set is passed as the frequent-word set for every lookup in this method.
		MyHashSet removeFrequentHashSet = new MyHashSet();
		
		MyVector v = new MyVector();
		// English words in the skip set and tokens starting with "__" give no candidates.
		if (kihagyniEngV.contains(wordStr)) {
			return v;
		}
		
		if (wordStr.startsWith("__")) {
			return v;
		}
		
		String wordStr2 = wordStr;
		// Looks up the word as given and keeps its translations that are not in the HUN skip set.
		int engDictID = dictDb.lookupDictID(wordStr);
		if (engDictID != -1){

			MyDbVerseWordInfo engVerseWordInfo = new MyDbVerseWordInfo(dictDb, engDictID);
			engVerseWordInfo.vectorToLowerCase();
			engVerseWordInfo.vectorToUnique();
			engVerseWordInfo.vectorRemoveDelims();
			engVerseWordInfo.vectorRemoveFrequent(removeFrequentHashSet, 1000);

			for (int i = 0; i < engVerseWordInfo.testWordStrV.size(); i++) {					
				if (!kihagyniHunV.contains(engVerseWordInfo.testWordStrV.get(i))) {							  
					v.add(engVerseWordInfo.testWordStrV.get(i));
				}
			}
		}


		// Each ending that matches is stripped and the shorter form looked up, so one word can try
		// several stems; "walked" tries "walk" and "walke". These results are added without the
		// HUN skip filter; findPositions applies the same set as exceptV later.
		String[] endings = { "ed", "d", "ing" ,  "s", "er", "ly", "ful", "th", "ness", "est" } ;
		for (int i = 0; i < endings.length; i++) {

			if (wordStr.endsWith(endings[i])) {
				wordStr2 = wordStr.substring(0,wordStr.length()-endings[i].length()); 

				engDictID = dictDb.lookupDictID(wordStr2);
				if (engDictID != -1){
					MyDbVerseWordInfo engVerseWordInfo = new MyDbVerseWordInfo(dictDb, engDictID);
					engVerseWordInfo.vectorToLowerCase();
					engVerseWordInfo.vectorToUnique();
					engVerseWordInfo.vectorRemoveDelims();
					engVerseWordInfo.vectorRemoveFrequent(removeFrequentHashSet, 1000);

					v.addAll( engVerseWordInfo.testWordStrV );

				}							
			}
		} 

		// running -> run
		if (wordStr.endsWith("ing") && wordStr.length()>= 4) {  
			// Removes "ing" and one more character, which handles a doubled consonant: "running"
			// (7 characters) keeps its first 3, "run".
			wordStr2 = wordStr.substring(0,wordStr.length()-("ing").length()-1);

			engDictID = dictDb.lookupDictID(wordStr2);
			if (engDictID != -1){
				MyDbVerseWordInfo engVerseWordInfo = new MyDbVerseWordInfo(dictDb, engDictID);
				engVerseWordInfo.vectorToLowerCase();
				engVerseWordInfo.vectorToUnique();
				engVerseWordInfo.vectorRemoveDelims();
				engVerseWordInfo.vectorRemoveFrequent(removeFrequentHashSet, 1000);
				
				v.addAll( engVerseWordInfo.testWordStrV );

			}							
		}

		// -id -> -y
		if (wordStr.endsWith("id")) {
			// Replaces a final "id" with "y", so "laid" is looked up as "lay".
			wordStr2 = wordStr.substring(0,wordStr.length()-("id").length()) + "y";
			engDictID = dictDb.lookupDictID(wordStr2);
			if (engDictID != -1){
				MyDbVerseWordInfo engVerseWordInfo = new MyDbVerseWordInfo(dictDb, engDictID);
				engVerseWordInfo.vectorToLowerCase();
				engVerseWordInfo.vectorToUnique();
				engVerseWordInfo.vectorRemoveDelims();
				engVerseWordInfo.vectorRemoveFrequent(removeFrequentHashSet, 1000);
				
				v.addAll( engVerseWordInfo.testWordStrV );

			}							
		}

		vectorToUnique(v);

		return v;		
	}
	
	
	/**
	 * Fonetikusan egyszerusitett alak a megadott tipusu (1-5) atiras szerint.
	 */
	public static String getConvertedEnglishWord(int type, String kjvWordStr) {
		
		// Lowercases the word, removes accents, and applies shared replacements in a fixed order.
		// Later replacements see the output of earlier ones, so reordering them changes the
		// result.
		String kjvWordBaseStr = MySearching.withoutAccents(kjvWordStr.toLowerCase());
		
		kjvWordBaseStr = MyUtil.replaceAll(kjvWordBaseStr, "ph","f");
		kjvWordBaseStr = MyUtil.replaceAll(kjvWordBaseStr, "sz","s");
		kjvWordBaseStr = MyUtil.replaceAll(kjvWordBaseStr, "y","i");
		kjvWordBaseStr = MyUtil.replaceAll(kjvWordBaseStr, "j","i");
		kjvWordBaseStr = MyUtil.replaceAll(kjvWordBaseStr, "eu","u");
		kjvWordBaseStr = MyUtil.replaceAll(kjvWordBaseStr, "as","ah");
		kjvWordBaseStr = MyUtil.replaceAll(kjvWordBaseStr, "ita","");
		kjvWordBaseStr = MyUtil.replaceAll(kjvWordBaseStr, "ite","");
		kjvWordBaseStr = MyUtil.replaceAll(kjvWordBaseStr, "ites","");
		kjvWordBaseStr = MyUtil.replaceAll(kjvWordBaseStr, "ine","");
		kjvWordBaseStr = MyUtil.replaceAll(kjvWordBaseStr, "ines","");
		kjvWordBaseStr = MyUtil.replaceAll(kjvWordBaseStr, "eus","");
		kjvWordBaseStr = MyUtil.replaceAll(kjvWordBaseStr, "mm","m");
		
		
		String lSegeds = "";
		// Each type from 1 to 5 applies a different set of removals and replacements. For example,
		// type 1 turns "Pharaoh" into "faraoh" through the shared "ph" step and then into "farao"
		// by dropping h.
		if (type == 1) {
			lSegeds = MyUtil.replaceAll(kjvWordBaseStr, "h","");
			lSegeds = MyUtil.replaceAll(lSegeds, "c","k");
			lSegeds = MyUtil.replaceAll(lSegeds, "z","s");
		} else if (type == 2) {					
			lSegeds = MyUtil.replaceAll(kjvWordBaseStr, "h","");   
			lSegeds = MyUtil.replaceAll(lSegeds, "ch","kh");
			lSegeds = MyUtil.replaceAll(lSegeds, "z","s");
		} else if (type == 3) {					
			lSegeds = MyUtil.replaceAll(kjvWordBaseStr, "h","");
			lSegeds = MyUtil.replaceAll(lSegeds, "c","");
			lSegeds = MyUtil.replaceAll(lSegeds, "k","");
			lSegeds = MyUtil.replaceAll(lSegeds, "z","s");
		} else if (type == 4) {
			lSegeds = MyUtil.replaceAll(kjvWordBaseStr, "a","e");
			lSegeds = MyUtil.replaceAll(lSegeds, "h","");              
			lSegeds = MyUtil.replaceAll(lSegeds, "c","k");
			lSegeds = MyUtil.replaceAll(lSegeds,"z","s");
		} else if (type == 5) {
			lSegeds = MyUtil.replaceAll(kjvWordBaseStr, "c","");
			lSegeds = MyUtil.replaceAll(lSegeds, "z","");
			lSegeds = MyUtil.replaceAll(lSegeds, "h","");
		}
		 
		
		// Shortens runs of the same vowel a or e, three-letter runs first and then pairs.
		lSegeds = MyUtil.replaceAll(lSegeds, "eee","e");
		lSegeds = MyUtil.replaceAll(lSegeds, "aaa","a");
		
		lSegeds = MyUtil.replaceAll(lSegeds, "ee","e");
		lSegeds = MyUtil.replaceAll(lSegeds, "aa","a");

		return lSegeds;	
	}	
	
	/**
	 * Converts the KJV word and every accent-free HUN word with the same type and compares the
	 * results. The first vector handed to findPositions is empty, so only its accent-free pass
	 * over the converted words can return positions, which are indices into searchInVEkezetNelkul.
	 */
	public MyVector getConvertedEnglishPositions(int type, MyVector searchInVEkezetNelkul, String kjvWordStr, MyHashSet kihagyniEngV, MyHashSet kihagyniHunV){
		MyVector v = new MyVector();
		MyVector convEngV = new MyVector();
		convEngV.add( getConvertedEnglishWord(type,kjvWordStr) );
		MyVector convHu0V = new MyVector();
		MyVector convHuV = new MyVector();
		for (int i = 0; i < searchInVEkezetNelkul.size(); i++) {		
			convHuV.add( getConvertedEnglishWord(type,(String)searchInVEkezetNelkul.get(i)) );
		}
		v = findPositions( convHu0V, convHuV, convEngV, kihagyniHunV);
		return v;
	}
	
	
	/**
	 * Removes repeated strings in place and keeps the first copy of each. The inner loop runs
	 * backwards so that removing at j does not shift positions it has not checked yet. For
	 * example, [a, b, a, c, b] becomes [a, b, c].
	 */
	public static void vectorToUnique(MyVector v) {
		for (int i = 0; i < v.size(); i++) {				
		   String wordStr = (String)v.get(i);
		   for (int j = v.size()-1; j > i; j--) {				
			   String wordStr2 = (String)v.get(j);
			   if (wordStr.equals(wordStr2)) {
				   v.remove(j);
			   }				
		   }	
		}
	}
	
	
	/**
	 * Strips only the first prefix in igekotoTomb order that matches, and only if at least three
	 * characters remain. For example, "kifizet" loses "ki" and becomes "fizet".
	 */
	public String igekotokLevagasaElejerol( String str) {        // kifizet -> fizet
		for (int k = 0; k < igekotoTomb.length; k++) {
			if (str.startsWith(igekotoTomb[k])&&  str.length() >= igekotoTomb[k].length() + 3   ) {
				str = str.substring(igekotoTomb[k].length());
				break; 
			}
		}	
		return str;
	}
	
	
	/**
	 * Returns the union of the positions found for each word in whatV. It keeps the order in which
	 * positions are first found and adds each position once.
	 */
	public MyVector findPositions( MyVector searchInV, MyVector searchInVEkezetNelkul, MyVector whatV, MyHashSet exceptV) {
		MyVector v = new MyVector();
		for (int i = 0; i < whatV.size(); i++) {
			String whatStr = (String)whatV.get(i);
			MyVector v2 = findPositions(searchInV, searchInVEkezetNelkul, whatStr, exceptV);
			for (int j = 0; j < v2.size(); j++) {  // unio
				Integer findInteger = (Integer)v2.get(j);
				if (!v.contains(findInteger)) {
					v.add(findInteger);
				}					
			}
		}
		return v;
	}
		
	
	/**
	 * A whatStr szo (vagy ragozott alakja) poziciói a searchInV, illetve az ekezet nelkuli searchInVEkezetNelkul szavai kozott.
	 * @param searchInV ebben keres
	 * @param searchInVEkezetNelkul ugyanezek a szavak ekezet nelkul
	 * @param whatStr a keresett szo, kisbetuvel
	 * @param exceptV ezek a szavak nem jonnek szoba
	 * @return a talalt poziciok
	 */
	public MyVector findPositions( MyVector searchInV, MyVector searchInVEkezetNelkul, String whatStr, MyHashSet exceptV) {
		MyVector v = new MyVector(3);
		
		// A single punctuation or whitespace character from the listed set is never searched for.
		// The skip set, a "__" prefix and an empty string also give an empty result.
		if (whatStr.length() == 1 && " ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387".indexOf(whatStr)!=-1)  {
			return v;
		}
		
		if (exceptV.contains(whatStr)) {
			return v;
		}
		
		if (whatStr.startsWith("__")) {
			return v;
		}
		
		if (whatStr.length() == 0) {
			return v;
		}		

		int searchInVsize = searchInV.size();
		int searchInVEkezetNelkulsize = searchInVEkezetNelkul.size();
		// First pass: exact matches with the accented words.
		for (int i = 0; i < searchInVsize; i++) {
			String search = (String)searchInV.get(i);
			if (whatStr.length() == search.length() && whatStr.equals(search)) {
				if (!v.contains(new Integer(i))) {
				 v.add(new Integer(i));
				}
			}
		}	
		
		// A word that starts with whatStr counts if the rest is one ending from the suffix set, or
		// splits into two such endings. For example, "isten" matches "istenségben", because
		// "ségben" splits into "ség" and "ben". The rebuilt word must not be in exceptV.
		for (int i = 0; i < searchInVsize; i++) {
			String search = (String)searchInV.get(i);
			// ragozott alak
			if (whatStr.length() < search.length()  && search.startsWith(whatStr)) {
				String rag = search.substring(whatStr.length());
								
				if (!mindenRagHashSet.contains(rag)) {
					// ket rag egymas utan
					for ( int k1 = 1; k1 < rag.length(); k1++) {
						String rag1 = rag.substring(0,k1);
						String rag2 = rag.substring(k1);
						if (mindenRagHashSet.contains(rag1)) {
						    if (mindenRagHashSet.contains(rag2)) {
						    	if (!exceptV.contains(whatStr+rag)) {
	 						    	if (!v.contains(new Integer(i)))
	 						    		v.add(new Integer(i)); 	 						    	
							    	break;
						    	}
						    }
	    				}
					} // for
				} else {
					if (!exceptV.contains(whatStr+rag)) {
						if (!v.contains(new Integer(i))) {
						  v.add(new Integer(i));
						}
					}
				}				
			}	
			
			// -ik vegu ige
			if (whatStr.endsWith("ik") ) {
				String whatStr2 = whatStr.substring(0,whatStr.length()-2);
				if (whatStr2.length() < search.length()  && search.startsWith(whatStr2)) {  
					String rag = search.substring(whatStr2.length());  
											
				    if (!mindenRagHashSet.contains(rag)) {
						for ( int k1 = 1; k1 < rag.length(); k1++) {
							String rag1 = rag.substring(0,k1);
							String rag2 = rag.substring(k1);						    
							if (mindenRagHashSet.contains(rag1)){
								if (mindenRagHashSet.contains(rag2)) {  
									if (!exceptV.contains(whatStr2+rag)) { 
										if (!v.contains(new Integer(i)))
					 						 v.add(new Integer(i));		    					
										break;
									}
						    }
	    				} // for
					 }
				    } else {
						if (!exceptV.contains(whatStr2+rag)) {
							if (!v.contains(new Integer(i)))
							  v.add(new Integer(i));
						}
				    }
			    }
			}
			
			// utolso elotti maganhangzo kiesese
			if (whatStr.length() > 2 && "a\u00e1e\u00e9i\u00edo\u00f3\u00f6\u0151u\u00fa\u00fc\u0171".indexOf(whatStr.charAt(whatStr.length()-2)) != -1   ){
				String whatStr2 = whatStr.substring(0,whatStr.length()-2) + MyUtil.right(whatStr, 1);
				if (whatStr2.length() < search.length()  && search.startsWith(whatStr2)) {
					String rag = search.substring(whatStr2.length());   
			    					
					if (!mindenRagHashSet.contains(rag)) {
						
						for ( int k1 = 1; k1 < rag.length(); k1++) {
							String rag1 = rag.substring(0,k1);
							String rag2 = rag.substring(k1);
	    					if (mindenRagHashSet.contains(rag1) )  if (mindenRagHashSet.contains(rag2)) {  
	    						if (!exceptV.contains(whatStr2+rag)) {
	    							if (!v.contains(new Integer(i)))
	     						      v.add(new Integer(i));		    							
	    				    		break;
	    						}
	    				    }	    				
	    				} // for			
	    			} else {
	    				if (!exceptV.contains(whatStr2+rag)) {
	    				  if (!v.contains(new Integer(i)))
	    				     v.add(new Integer(i));
	    				}
	    			}
					
				}				
			}			
		}
		
		// ----------------------------------------------------------------------------------------------------------------------- EKEZET NELKUL 
		
		String whatStrEkezetNelkul = MySearching.withoutAccents(whatStr);
		// Second pass: the same checks on the accent-free words with the accent-free suffix set,
		// but without the two-ending split. Positions refer to searchInVEkezetNelkul, which hint
		// builds in step with searchInV, so both passes give the same word positions.
		for (int i = 0; i < searchInVEkezetNelkulsize; i++) {
			String search = (String)searchInVEkezetNelkul.get(i);
			if (whatStrEkezetNelkul.length() == search.length() && whatStrEkezetNelkul.equals(search)) {
				if (!v.contains(new Integer(i)))
				 v.add(new Integer(i));
			}
		}	
		
		for (int i = 0; i < searchInVEkezetNelkulsize; i++) {
			String search = (String)searchInVEkezetNelkul.get(i);
			
			// ragozott alak
			if (whatStrEkezetNelkul.length() < search.length()  && search.startsWith(whatStrEkezetNelkul) ) {
				String rag = search.substring(whatStrEkezetNelkul.length());
				
				if (mindenRagHashSetEkezetNelkul.contains(rag)) {
					if (!exceptV.contains(whatStrEkezetNelkul+rag)) {
					  if (!v.contains(new Integer(i)))
					   v.add(new Integer(i));
					} 
				}
			}
			
			// -ik vegu ige
			if (whatStrEkezetNelkul.endsWith("ik") ) { 
				String whatStrEkezetNelkul2 = whatStrEkezetNelkul.substring(0,whatStrEkezetNelkul.length()-2);
				if (whatStrEkezetNelkul2.length() < search.length()  && search.startsWith(whatStrEkezetNelkul2)) { 
					String rag = search.substring(whatStrEkezetNelkul2.length());    

					 if (mindenRagHashSetEkezetNelkul.contains(rag)) {
						if (!exceptV.contains(whatStrEkezetNelkul2+rag)) {
							if (!v.contains(new Integer(i)))
							  v.add(new Integer(i));
						}
					}
			    }
			}
			
			// utolso elotti maganhangzo kiesese
			if (whatStrEkezetNelkul.length() > 2 && "a\u00e1e\u00e9i\u00edo\u00f3\u00f6\u0151u\u00fa\u00fc\u0171".indexOf(whatStrEkezetNelkul.charAt(whatStrEkezetNelkul.length()-2)) != -1   ){
				String whatStrEkezetNelkul2 = whatStrEkezetNelkul.substring(0,whatStrEkezetNelkul.length()-2) + MyUtil.right(whatStrEkezetNelkul, 1);
				if (whatStrEkezetNelkul2.length() < search.length()  && search.startsWith(whatStrEkezetNelkul2)) {
					String rag = search.substring(whatStrEkezetNelkul2.length());   
					
					
					if (mindenRagHashSetEkezetNelkul.contains(rag)) {
						if (!exceptV.contains(whatStrEkezetNelkul2+rag)) {
							if (!v.contains(new Integer(i)))
								v.add(new Integer(i));
						}	
					}
					
				}
			}
		}
		
		
		
		return v;
	}
	
	
	/**
	 * Replaces all four hint vectors with empty ones.
	 */
	public void hintInit(){
		hunHintWordIdV = new MyVector();
		hunHintWordId2V = new MyVector();
		hunHintWordId3V = new MyVector();			
		hunHintWordId4V = new MyVector();
	}
	

	/**
	 * Computes the four hint vectors for the current KJV word against the current HUN verse. The
	 * loop returns after the first HUN tag that has a word id and no pairing, so the search runs
	 * at most once per call. If every HUN word is already paired, no hints are produced.
	 */
	public void hint() throws Throwable {
		hintInit();
		MyVector	strongTags	=	MyUtil.tokenize(kjvStrong,	"\t");
		
		// These English and HUN words are never used to suggest a pairing. They are passed on as
		// exclusion sets to the dictionary lookup and to findPositions.
		MyHashSet kihagyniEngHashSet = new MyHashSet();
		kihagyniEngHashSet.add("a");
		kihagyniEngHashSet.add("an");
		kihagyniEngHashSet.add("and");
		kihagyniEngHashSet.add("as");
		kihagyniEngHashSet.add("be");
		kihagyniEngHashSet.add("for");
		kihagyniEngHashSet.add("from");
		kihagyniEngHashSet.add("he");
		kihagyniEngHashSet.add("i");
		kihagyniEngHashSet.add("in");
		kihagyniEngHashSet.add("it");
		kihagyniEngHashSet.add("of");
		kihagyniEngHashSet.add("at");
		kihagyniEngHashSet.add("upon");
		kihagyniEngHashSet.add("on");     
		kihagyniEngHashSet.add("she");
		kihagyniEngHashSet.add("that");
		kihagyniEngHashSet.add("the");
		kihagyniEngHashSet.add("their");
		kihagyniEngHashSet.add("they");
		kihagyniEngHashSet.add("to");
		kihagyniEngHashSet.add("was");
		kihagyniEngHashSet.add("were");
		kihagyniEngHashSet.add("will");
		kihagyniEngHashSet.add("with");
		kihagyniEngHashSet.add("you");
		kihagyniEngHashSet.add("your");
				
		MyHashSet kihagyniHunHashSet = new MyHashSet();
		kihagyniHunHashSet.add("a");
		kihagyniHunHashSet.add("az");
		kihagyniHunHashSet.add("azt");
		
		kihagyniHunHashSet.add("e");
		kihagyniHunHashSet.add("ez");
		kihagyniHunHashSet.add("ezt");
		
		kihagyniHunHashSet.add("aki");
		kihagyniHunHashSet.add("akit");
		kihagyniHunHashSet.add("ki");
		kihagyniHunHashSet.add("kit");
		
		
		kihagyniHunHashSet.add("ami");
		kihagyniHunHashSet.add("amit");
		kihagyniHunHashSet.add("mi");
		kihagyniHunHashSet.add("mit");
		
		kihagyniHunHashSet.add("ennek");
		kihagyniHunHashSet.add("ezek");
		kihagyniHunHashSet.add("ezeket");
		kihagyniHunHashSet.add("ezeknek");
		kihagyniHunHashSet.add("annak");
		kihagyniHunHashSet.add("azok");
		kihagyniHunHashSet.add("azokat");
		kihagyniHunHashSet.add("azoknak");
								
		kihagyniHunHashSet.add("s");   
		kihagyniHunHashSet.add("\u00e9s");   
		kihagyniHunHashSet.add("nem");
		kihagyniHunHashSet.add("ne");
		kihagyniHunHashSet.add("sem");
		kihagyniHunHashSet.add("se");
		kihagyniHunHashSet.add("de");
		kihagyniHunHashSet.add("hogy");
		kihagyniHunHashSet.add("ha");
		kihagyniHunHashSet.add("az\u00e9rt");
		kihagyniHunHashSet.add("ez\u00e9rt");
		 
		kihagyniHunHashSet.add("is");
		kihagyniHunHashSet.add("meg");
		
		kihagyniHunHashSet.add("mely");
		kihagyniHunHashSet.add("melyet");
		kihagyniHunHashSet.add("melynek");
		kihagyniHunHashSet.add("amely");
		kihagyniHunHashSet.add("amelyet");
		kihagyniHunHashSet.add("amelynek");
		kihagyniHunHashSet.add("mily");
		kihagyniHunHashSet.add("mert");
		kihagyniHunHashSet.add("pedig");
		
		kihagyniHunHashSet.add("\u00e9n");
		kihagyniHunHashSet.add("te");
		kihagyniHunHashSet.add("\u0151");
		kihagyniHunHashSet.add("mi");
		kihagyniHunHashSet.add("ti");
		kihagyniHunHashSet.add("\u0151k");
		

		kihagyniHunHashSet.add("engem");
		kihagyniHunHashSet.add("t\u00e9ged");
		kihagyniHunHashSet.add("\u0151t");
		kihagyniHunHashSet.add("minket");
		kihagyniHunHashSet.add("titeket");
		kihagyniHunHashSet.add("\u0151ket");
		kihagyniHunHashSet.add("egy");

		kihagyniHunHashSet.add("nekem");
		kihagyniHunHashSet.add("neked");
		kihagyniHunHashSet.add("neki");
		kihagyniHunHashSet.add("nek\u00fcnk");
		kihagyniHunHashSet.add("nektek");
		kihagyniHunHashSet.add("nekik");

		kihagyniHunHashSet.add("n\u00e9kem");
		kihagyniHunHashSet.add("n\u00e9ked");
		kihagyniHunHashSet.add("n\u00e9ki");
		kihagyniHunHashSet.add("n\u00e9k\u00fcnk");
		kihagyniHunHashSet.add("n\u00e9ktek");
		kihagyniHunHashSet.add("n\u00e9kik");

		// HUN words that are already paired get grey and a STRONG attribute here. The later HUN
		// loop in displayWithNextKjvWord sets their final colour.
		for (int i = 0; i <	myBibleTextFormatHun.htmlTagV.size();	i++)	{
			MyBibleDictTextFormatHtmlTag	htmlTag	=	(MyBibleDictTextFormatHtmlTag)	myBibleTextFormatHun.htmlTagV.get(i);
			SimpleAttributeSet	aSet	=	htmlTag.aSet;
			if (aSet	==	null)	  continue;
			
			
			Object	wordIdAttr	=	aSet.getAttribute("WORDID");
			int	wordId	=	-1;
			if (wordIdAttr	!=	null	&&	wordIdAttr	instanceof	Integer)	{
				wordId	=	((Integer)	wordIdAttr).intValue();
			}
			
			String	strongs	=	"";
			if (wordId	>=	0)	{
				for (int j = 0;	j	<	hunStrongWordIdV.size(); j++)	{
					int	strongWordId	=	((Integer)	hunStrongWordIdV.get(j)).intValue();
					String	strong	=	(String)	hunStrongV.get(j);
					if (strongWordId	==	wordId	+	1)	{
						if (!strongs.equals(""))	 strongs	+=	"\t";
						strongs	+=	strong;
					}
				}
				if	(!strongs.equals("")	)  {
					StyleConstants.setBackground(aSet,	new	Color(245, 245, 245));
					aSet.addAttribute("STRONG",	strongs);
				}
			}
			
			if (wordId	>=	0	&&	strongs.equals("")	)  {
				
				
				// The field kjvWordStr itself is trimmed, lowercased and stripped of delimiters.
				// Pairings added after this point store the normalised form.
				kjvWordStr = kjvWordStr.trim();
				kjvWordStr = kjvWordStr.toLowerCase();    
				kjvWordStr = bibleHun.getStringWithoutDelims(kjvWordStr);

				MyVector searchInV = new MyVector();
				MyVector searchInVEkezetNelkul = new MyVector();
				
				// The HUN verse is split at spaces in the same way as in saveVerse and the click
				// handler, so list index j is the word position and matches WORDID.
				String script2 = bibleHun.getDbItemDescription(hunRowID);            	 
				MyVector wordTags = MyUtil.tokenize(script2, " ");
				for (int j = 0; j < wordTags.size(); j++) {					
					String s = (String)	wordTags.get(j);  
					s = bibleHun.getStringWithoutDelims(s);
					s = s.toLowerCase();
					
					searchInV.add( s );
					
					s = MySearching.withoutAccents(s);
					searchInVEkezetNelkul.add( s );
				}				
				
				// 1. angol-magyar szotar szerint
				MyVector whatV = getEnglishHungarianWords(engHunNDict, kjvWordStr, kihagyniEngHashSet, kihagyniHunHashSet);
				// Source 1: HUN translations of the KJV word from the English-HUN dictionary.
				MyVector v = findPositions(searchInV, searchInVEkezetNelkul, whatV, kihagyniHunHashSet);
				hunHintWordIdV = v;	

				// 2. ELOFORD szerint
				for (int j = 0; j < strongTags.size(); j++) {						
				    // Source 2: the entry of the Strong-keyed dictionary for each Strong token,
				    // searched directly in the HUN verse. A null frequent-word set is passed.
				    int	eloDictID	=	eloDict.lookupDictID((String)	strongTags.get(j));

					if (eloDictID != -1){
						MyDbVerseWordInfo eloVerseWordInfo = new MyDbVerseWordInfo(eloDict, eloDictID);
						eloVerseWordInfo.vectorToLowerCase();
						eloVerseWordInfo.vectorToUnique();
						eloVerseWordInfo.vectorRemoveDelims();
						
						MyHashSet removeFrequentHashSet = null;
						eloVerseWordInfo.vectorRemoveFrequent(removeFrequentHashSet, 1000);
							
						whatV = eloVerseWordInfo.testWordStrV;
						v = findPositions(searchInV, searchInVEkezetNelkul, whatV, kihagyniHunHashSet);							
						hunHintWordId2V.addAll( v );	
					}
				} // for			    			

				// 3. ELOFORD szavai az angol-magyar szotaron keresztul
				for (int j = 0; j < strongTags.size(); j++) {					
				    // Source 3: the same entries' words, translated through the English-HUN
				    // dictionary before searching.
				    int	eloDictID	=	eloDict.lookupDictID((String)	strongTags.get(j));
					
					if (eloDictID != -1){
						MyDbVerseWordInfo eloVerseWordInfo = new MyDbVerseWordInfo(eloDict, eloDictID);
						eloVerseWordInfo.vectorToLowerCase();
						eloVerseWordInfo.vectorToUnique();
						eloVerseWordInfo.vectorRemoveDelims();
						
						MyHashSet removeFrequentHashSet = null;
						eloVerseWordInfo.vectorRemoveFrequent(removeFrequentHashSet, 1000);
							
						MyVector engV = eloVerseWordInfo.testWordStrV;
						whatV = new MyVector();
						for (int k = 0; k < engV.size(); k++) {						
							MyVector temp2V = getEnglishHungarianWords(engHunNDict, (String)engV.get(k), kihagyniEngHashSet, kihagyniHunHashSet);
							whatV.addAll(temp2V);
						}
							
						v = findPositions(searchInV, searchInVEkezetNelkul, whatV, kihagyniHunHashSet);							
						hunHintWordId3V.addAll( v );	
					}
				} // for
				
				// 4. fonetikus hasonlosag
				for (int kk = 1; kk <= 5; kk++) {
				  v = getConvertedEnglishPositions(kk, searchInVEkezetNelkul, kjvWordStr, kihagyniEngHashSet, kihagyniHunHashSet);				
				  hunHintWordId4V.addAll( v );		
				}
				
				// Positions already paired (stored value minus one) are removed from every hint
				// vector, so they are not suggested again.
				for (int j = 0; j < hunStrongWordIdV.size(); j++) {		
					int	strongWordId	=	((Integer)	hunStrongWordIdV.get(j)).intValue();
					
					hunHintWordIdV.remove(new Integer(strongWordId-1));
					hunHintWordId2V.remove(new Integer(strongWordId-1));
					hunHintWordId3V.remove(new Integer(strongWordId-1));
					hunHintWordId4V.remove(new Integer(strongWordId-1));
				}
				return;			    	    									
			}
		}    			
	}
	
	
	/**
	 * Each command is tested with its own if; errors from any action are shown with msgError.
	 * REFRESH drops all pairings of the current verse and starts again from its first KJV word
	 * without moving either row.
	 */
	public void	actionPerformed(ActionEvent	evt)	{
		try	{
			if	(evt.getActionCommand().equals(REFRESH))	{
				initVar(true,	true);
				displayWithNextKjvWord(true);
			}
			if	(evt.getActionCommand().equals(SIMPLEJOIN))	{
				changeSimpleJoin();
			}
			if (evt.getActionCommand().equals(PREVWORD)) {
				prevWord();
			}
			if (evt.getActionCommand().equals(HUNOK)) {
				int res = MyUtil.msgYesNo("", "Vers számozási eltérés miatt kész a magyar vers és lépjek a következő magyar versre?", this);
				if (res != 0) return;
				
				// Finishes the HUN verse but keeps the KJV row, for verses numbered differently in
				// the two modules. A false result (chooser cancelled or close chosen) hides the
				// frame.
				if (!verseOk(true, false)) closeMyStrongJoinFrame(); // false: a kjvRowID nem no
			}
			
			if (evt.getActionCommand().equals(DELETEWORD	)) {
				int res = MyUtil.msgYesNo("", "Vers számozási eltérés miatt ez az angol Strong szám nem ehhez a magyar vershez tartozik. Lépjek a következő szóra?", this);
				if (res != 0) return;
				
				// Skips the current KJV word without recording it, so saveVerse leaves its Strong
				// number out.
				displayWithNextKjvWord(true);
			}  
			if (evt.getActionCommand().equals(UNPAIRED	)) {
				int res = MyUtil.msgYesNo("", "A Strong szám ehhez a magyar vershez tartozik, de nem párosítható magyar szóhoz. Lépjek a következő szóra?", this);
				if (res != 0) return;
				
			
				res = MyUtil.msgYesNo("", "Nagyon ritka, hogy nem párosítható. Biztos lépjek a következő szóra?", this);
				if (res != 0) return;
				
				res = MyUtil.msgYesNo("", "Lehet, hogy nem jól lett lefordítva, de meghatározható, hogy melyik szóról van szó. Biztos lépjek a következő szóra?", this);
				if (res != 0) return;
				
				// After three confirmations, records the Strong number with word id 0, which
				// saveVerse puts in the group of unpaired tags at the front of the text.
				addWord(-1);
				displayWithNextKjvWord(true);
			}
			
			

			if (evt.getActionCommand().equals(VERSE_CHOOSER)) {
				showVerseChooser();
			}
			
			// Moves only the KJV row, and not below row 0. initVar(false, true) keeps the HUN
			// pairings and resets the KJV word, so pairing continues from the first Strong word of
			// the new KJV verse. Each pairing keeps its own KJV row for the saveVerse marker.
			if (evt.getActionCommand().equals(MOVE_TO_PREVIOUS_VERSE) && kjvRowID > 0) {
				int res = MyUtil.msgYesNo("", "Vers számozási eltérés miatt lépjek az előző angol versre?", this);
				if (res != 0) return;
				initVar(false,	true);
				kjvRowID--;
				displayWithNextKjvWord(true);
			}
     
			if (evt.getActionCommand().equals(MOVE_TO_NEXT_VERSE)) {
				int res = MyUtil.msgYesNo("", "Vers számozási eltérés miatt lépjek a következő angol versre?", this);
				if (res != 0) return;
				initVar(false,	true);    // false: a magyar vers parositasai megmaradnak
			    kjvRowID++;
			    displayWithNextKjvWord(true);
			}
			 
			
		}	catch	(Throwable	e)	{
			MyUtil.msgError(e);
		}
	}
}
