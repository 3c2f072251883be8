/*
 * Provides static helpers for the Swing user interface. It loads named image resources through
 * MyUtil.getImageIcon, picks download images for a module from its type flags, and builds a
 * fixed-size read-only HTML viewer. It also turns toolbar contents into popup menus and finds
 * toolbar buttons by action command. The two menu builders walk the same component list and read
 * each button's visibility from MyToolbarUtil.isButtonVisibleFromProperty under a prefix the
 * caller gives, so one menu lists shown buttons and the other lists hidden ones; getToolBarButtons
 * builds that list from a live toolbar. Each menu item copies its button's action command and goes
 * to the caller's listener, so choosing an item fires the same command as the button.
 */
package com.zalmelin.prgutil;

import com.zalmelin.module.MyModule;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.uiutil.MyToolbarColorButton;
import com.zalmelin.uiutil.MyToolbarSeparator;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.text.EditorKit;

/**
 * Has only static members and keeps no cache of its own, so every icon getter asks
 * MyUtil.getImageIcon again on each call; a caller that needs the same image many times can keep
 * the returned object.
 */
public class SpecUtil {

  /**
   * Public static flag that starts as true; any class can change it, and every reader in the
   * process sees the change.
   */
  public static boolean isOriginalIconset = true;
  /**
   * Public static flag that starts as false and is shared process-wide in the same way as
   * isOriginalIconset.
   */
  public static boolean isNightMode = false;

  /**
   * Empty constructor; all behavior is static, so an instance carries no state.
   */
  public SpecUtil() {
  }

  /**
   * Joins the user home directory from MyUtil with a dot-named file, using the platform separator;
   * only the string is built, and nothing creates or checks the file.
   */
  public static String getInstallTemp1_Path() {
    return MyUtil.getUserHomeDirPath() + File.separator + ".db_image_log";
  }
  
  /**
   * Joins the Windows directory reported by MyUtil with SYSTEM32 and a log file name; Java folds
   * the two adjacent literals into one constant name at compile time.
   */
  public static String getInstallTemp2_Path() {
    return MyUtil.getWindowsDir() + File.separator + "SYSTEM32" + File.separator + "jv_hist.l" + "og";
  }

  /**
   * Steps up from the home directory with '..' and then goes into All Users and Application Data,
   * so the result points where intended only when the home folder sits one level below the folder
   * holding All Users; the '..' stays in the string unresolved.
   */
  public static String getInstallTemp3_Path() {
    return MyUtil.getUserHomeDirPath() + File.separator + ".." + File.separator + "All Users" + File.separator + "Application Data" + File.separator + "dir" + "ectm.l" + "og";
  }

  /**
   * Puts the file inside the directory that MyDbUtil.getDatabaseUserDir returns, so the path
   * changes whenever that directory does.
   */
  public static String getInstallTemp4_Path() {
    return MyDbUtil.getDatabaseUserDir() + File.separator + ".db_hist" + "ory";
  }
  
  /**
   * Gathers the logo resources named 64, 32 and 16, in that order, as java.awt.Image objects. Any
   * icon that comes back null is skipped, so the list can hold three, fewer or no entries. The raw
   * ArrayList has no type parameter, so callers must cast its elements to Image.
   */
  public static ArrayList getLogoArrayList() {
    ArrayList imageList = new ArrayList();  

    ImageIcon image = getLogo64Icon();
    // getImage is called only after the null test, because calling it on a missing icon would
    // throw NullPointerException.
    if (image!=null) imageList.add(image.getImage());

    image = getLogo32Icon();
    if (image!=null) imageList.add(image.getImage());
    
    image = getLogo16Icon();
    if (image!=null) imageList.add(image.getImage());

    return imageList;
  }

  /**
   * This getter and every simple getter after it pass a fixed path under images/ to
   * MyUtil.getImageIcon and return what it gives back; finding, loading and a possible null for a
   * missing file are all left to MyUtil. A path string must match the resource name exactly.
   */
  public static ImageIcon getLogo64Icon() {
    return MyUtil.getImageIcon("images/logo64.png");    
  }
  
  public static ImageIcon getLogo32Icon() {
    return MyUtil.getImageIcon("images/logo32.png");    
  }

  public static ImageIcon getLogo16Icon() {
    return MyUtil.getImageIcon("images/logo16.png");    
  }

  /**
   * The big and middle logos are JPEG resources, unlike the PNG logos used by getLogoArrayList.
   */
  public static ImageIcon getLogoBigIcon() {
    return MyUtil.getImageIcon("images/logobig.jpg");    
  }

  public static ImageIcon getLogoMiddleIcon() {
    return MyUtil.getImageIcon("images/logomiddle.jpg");    
  }

  public static ImageIcon getEditIcon() {
    return MyUtil.getImageIcon("images/edit.png");    
  }

  public static ImageIcon getDeleteIcon() {
    return MyUtil.getImageIcon("images/delete.png");    
  }

  public static ImageIcon getNewFolderIcon() {
    return MyUtil.getImageIcon("images/new_folder.png");    
  }

  public static ImageIcon getPropertiesIcon() {
    return MyUtil.getImageIcon("images/properties.png");    
  }

  /**
   * A getter ending in 16 loads a separate resource whose name also ends in 16; nothing here
   * scales one image to make the other.
   */
  public static ImageIcon getProperties16Icon() {
    return MyUtil.getImageIcon("images/properties16.png");    
  }

  public static ImageIcon getSaveIcon() {
    return MyUtil.getImageIcon("images/save.png");    
  }

  public static ImageIcon getBibleSearchIcon() {
    return MyUtil.getImageIcon("images/bible_search.png");    
  }

  public static ImageIcon getBibleSearch16Icon() {
    return MyUtil.getImageIcon("images/bible_search16.png");    
  }

  public static ImageIcon getBibleSearchAllIcon() {
    return MyUtil.getImageIcon("images/bible_search_all.png");    
  }

  public static ImageIcon getDictSearchIcon() {
    return MyUtil.getImageIcon("images/dict_search.png");    
  }

  public static ImageIcon getDictSearch16Icon() {
    return MyUtil.getImageIcon("images/dict_search16.png");    
  }

  public static ImageIcon getDictSearchAllIcon() {
    return MyUtil.getImageIcon("images/dict_search_all.png");    
  }

  public static ImageIcon getDictSearchTransliterationIcon() {
    return MyUtil.getImageIcon("images/dict_search_transliteration.png");
  }

  /**
   * On and off images like these are separate files. The caller picks one from the state it
   * tracks, because this class holds no toggle state.
   */
  public static ImageIcon getFootnoteOnIcon() {
    return MyUtil.getImageIcon("images/footnote_on.png");    
  }

  public static ImageIcon getFootnoteOffIcon() {
    return MyUtil.getImageIcon("images/footnote_off.png");    
  }

  /**
   * The transliteration getters load files named pronunciation, so the method name and the
   * resource name differ; a renamed file breaks the lookup, not the method.
   */
  public static ImageIcon getTransliterationOnIcon() {
    return MyUtil.getImageIcon("images/pronunciation_on.png");    
  }

  public static ImageIcon getTransliterationOffIcon() {
    return MyUtil.getImageIcon("images/pronunciation_off.png");    
  }

  public static ImageIcon getVerseOnNewLineOnIcon() {
    return MyUtil.getImageIcon("images/verseonnewline_on.png");    
  }

  public static ImageIcon getVerseOnNewLineOffIcon() {
    return MyUtil.getImageIcon("images/verseonnewline_off.png");    
  }

  public static ImageIcon getRedLettersOnIcon() {
    return MyUtil.getImageIcon("images/redletters_on.png");    
  }

  public static ImageIcon getRedLettersOffIcon() {
    return MyUtil.getImageIcon("images/redletters_off.png");    
  }

  public static ImageIcon getRegistrationIcon() {
    return MyUtil.getImageIcon("images/registration.png");    
  }

  public static ImageIcon getRegistration16Icon() {
    return MyUtil.getImageIcon("images/registration16.png");    
  }

  public static ImageIcon getReferenceOnIcon() {
    return MyUtil.getImageIcon("images/reference_on.png");    
  }

  public static ImageIcon getReferenceOn16Icon() {
    return MyUtil.getImageIcon("images/reference_on16.png");    
  }

  public static ImageIcon getReferenceOffIcon() {
    return MyUtil.getImageIcon("images/reference_off.png");    
  }

  public static ImageIcon getVerseChooserIcon() {
    return MyUtil.getImageIcon("images/verse_chooser.png");    
  }

  public static ImageIcon getVerseChooser16Icon() {
    return MyUtil.getImageIcon("images/verse_chooser16.png");    
  }

  public static ImageIcon getCharLatinIcon() {
    return MyUtil.getImageIcon("images/char_latin.png");    
  }

  public static ImageIcon getCharGreekIcon() {
    return MyUtil.getImageIcon("images/char_greek.png");    
  }

  public static ImageIcon getCharHebrewIcon() {
    return MyUtil.getImageIcon("images/char_hebrew.png");    
  }
  public static ImageIcon getSearchHelpIcon() {
    return MyUtil.getImageIcon("images/search_help.png");    
  }

  public static ImageIcon getSearchAnalyzerIcon() {
    return MyUtil.getImageIcon("images/search_analyzer.png");    
  }

  public static ImageIcon getSearchAnalyzer16Icon() {
    return MyUtil.getImageIcon("images/search_analyzer16.png");    
  }

  public static ImageIcon getEtymologyAnalyzerIcon() {
    return MyUtil.getImageIcon("images/etymology_analyzer.png");    
  }

  public static ImageIcon getEtymologyAnalyzer16Icon() {
    return MyUtil.getImageIcon("images/etymology_analyzer16.png");    
  }

  public static ImageIcon getAnalyzerBook16Icon() {
    return MyUtil.getImageIcon("images/analyzer_book16.png");    
  }

  public static ImageIcon getAnalyzerStrong16Icon() {
    return MyUtil.getImageIcon("images/analyzer_strong16.png");    
  }
  
  /**
   * The tab text image is the only GIF among these getters, so its path ends in .gif.
   */
  public static ImageIcon getTabTextIcon() {
    return MyUtil.getImageIcon("images/tabtext.gif");
  }

  public static ImageIcon getPrevChapterIcon() {
    return MyUtil.getImageIcon("images/prev_chapter.png");    
  }

  public static ImageIcon getPrevChapter16Icon() {
    return MyUtil.getImageIcon("images/prev_chapter16.png");    
  }

  public static ImageIcon getPrevVerseIcon() {
    return MyUtil.getImageIcon("images/prev_verse.png");    
  }

  public static ImageIcon getPrevVerse16Icon() {
    return MyUtil.getImageIcon("images/prev_verse16.png");    
  }

  public static ImageIcon getNextVerseIcon() {
    return MyUtil.getImageIcon("images/next_verse.png");    
  }

  public static ImageIcon getNextVerse16Icon() {
    return MyUtil.getImageIcon("images/next_verse16.png");    
  }
  public static ImageIcon getNextChapterIcon() {
    return MyUtil.getImageIcon("images/next_chapter.png");    
  }

  public static ImageIcon getNextChapter16Icon() {
    return MyUtil.getImageIcon("images/next_chapter16.png");    
  }

  public static ImageIcon getPrevRefIcon() {
    return MyUtil.getImageIcon("images/prev_ref.png");    
  }

  public static ImageIcon getPrevRef16Icon() {
    return MyUtil.getImageIcon("images/prev_ref16.png");    
  }

  public static ImageIcon getNextRefIcon() {
    return MyUtil.getImageIcon("images/next_ref.png");    
  }
  
  public static ImageIcon getNextRef16Icon() {
    return MyUtil.getImageIcon("images/next_ref16.png");    
  }
  
  /**
   * Getter pairs such as history and history16 differ only in the file loaded; callers choose the
   * size by which getter they call.
   */
  public static ImageIcon getHistoryIcon() {
    return MyUtil.getImageIcon("images/history.png");    
  }
  
  public static ImageIcon getHistory16Icon() {
    return MyUtil.getImageIcon("images/history16.png");    
  }

  public static ImageIcon getZoomInIcon() {
    return MyUtil.getImageIcon("images/zoom_in.png");    
  }
  
  public static ImageIcon getZoomIn16Icon() {
    return MyUtil.getImageIcon("images/zoom_in16.png");    
  }

  public static ImageIcon getZoomOutIcon() {
    return MyUtil.getImageIcon("images/zoom_out.png");
  }

  public static ImageIcon getZoomOut16Icon() {
    return MyUtil.getImageIcon("images/zoom_out16.png");
  }

  public static ImageIcon getSortVerseListIcon() {
    return MyUtil.getImageIcon("images/sort_verselist.png");
  }

  public static ImageIcon getMoveDownIcon() {
    return MyUtil.getImageIcon("images/move_down.png");
  }

  public static ImageIcon getMoveUpIcon() {
    return MyUtil.getImageIcon("images/move_up.png");
  }
  
  public static ImageIcon getOneChapterFindIcon() {
    return MyUtil.getImageIcon("images/one_chapter_find.png");
  }
  
  public static ImageIcon getOneChapterOffIcon() {
    return MyUtil.getImageIcon("images/one_chapter_off.png");
  }

  public static ImageIcon getOneChapterOnIcon() {
    return MyUtil.getImageIcon("images/one_chapter_on.png");
  }

  public static ImageIcon getStrongOffIcon() {
    return MyUtil.getImageIcon("images/strong_off.png");
  }

  public static ImageIcon getStrongOnIcon() {
    return MyUtil.getImageIcon("images/strong_on.png");
  }

  public static ImageIcon getMorphOffIcon() {
    return MyUtil.getImageIcon("images/morph_off.png");
  }
  
  public static ImageIcon getMorphOnIcon() {
    return MyUtil.getImageIcon("images/morph_on.png");
  }

  public static ImageIcon getBubbleOffIcon() {
    return MyUtil.getImageIcon("images/bubble_off.png");
  }
  
  public static ImageIcon getBubbleOnIcon() {
    return MyUtil.getImageIcon("images/bubble_on.png");
  }

  public static ImageIcon getBookmarkIcon() {
    return MyUtil.getImageIcon("images/bookmark.png");    
  }

  public static ImageIcon getBookmarkWindowIcon() {
    return MyUtil.getImageIcon("images/bookmark_window.png");    
  }

  public static ImageIcon getBookmarkWindow16Icon() {
    return MyUtil.getImageIcon("images/bookmark_window16.png");    
  }

  public static ImageIcon getBookmarkNewIcon() {
    return MyUtil.getImageIcon("images/bookmark_new.png");    
  }

  public static ImageIcon getBookmarkNew16Icon() {
    return MyUtil.getImageIcon("images/bookmark_new16.png");    
  }

  public static ImageIcon getBookmarkModifyIcon() {
    return MyUtil.getImageIcon("images/bookmark_modify.png");    
  }
  
  public static ImageIcon getBookmarkDeleteIcon() {
    return MyUtil.getImageIcon("images/bookmark_delete.png");    
  }

  public static ImageIcon getRefreshIcon() {
    return MyUtil.getImageIcon("images/refresh.png");    
  }

  public static ImageIcon getGoBiblePanelIcon() {
    return MyUtil.getImageIcon("images/go_bible_panel.png");    
  }
  
  public static ImageIcon getClockOnIcon() {
    return MyUtil.getImageIcon("images/clock_on.png");    
  }

  public static ImageIcon getClockOffIcon() {
    return MyUtil.getImageIcon("images/clock_off.png");    
  }

  public static ImageIcon getQuestionIcon() {
    return MyUtil.getImageIcon("images/question.png");    
  }

  public static ImageIcon getKeyboardIcon() {
    return MyUtil.getImageIcon("images/keyboard.png");    
  }

  public static ImageIcon getInternetIcon() {
    return MyUtil.getImageIcon("images/internet.png");    
  }

  public static ImageIcon getInternet16Icon() {
    return MyUtil.getImageIcon("images/internet16.png");    
  }

  public static ImageIcon getSettingsIcon() {
    return MyUtil.getImageIcon("images/settings.png");    
  }
  
  public static ImageIcon getOkIcon() {
    return MyUtil.getImageIcon("images/ok.png");    
  }
  
  public static ImageIcon getCancelIcon() {
    return MyUtil.getImageIcon("images/cancel.png");    
  }
  
  public static ImageIcon getCancel16Icon() {
    return MyUtil.getImageIcon("images/cancel16.png");    
  }
  
  public static ImageIcon getArrowPreviousIcon() {
    return MyUtil.getImageIcon("images/arrow_previous.png");    
  }
  
  public static ImageIcon getArrowNextIcon() {
    return MyUtil.getImageIcon("images/arrow_next.png");    
  }
  
  public static ImageIcon getArrowPrevious2Icon() {
    return MyUtil.getImageIcon("images/arrow_previous2.png");    
  }
  
  /**
   * This name and the other _16 arrow names keep an underscore before the 16, unlike most 16
   * variants, and the resource path follows the same spelling.
   */
  public static ImageIcon getArrowPrevious2_16Icon() {
    return MyUtil.getImageIcon("images/arrow_previous2_16.png");    
  }
  
  public static ImageIcon getArrowNext2Icon() {
    return MyUtil.getImageIcon("images/arrow_next2.png");    
  }
  
  public static ImageIcon getArrowNext2_16Icon() {
    return MyUtil.getImageIcon("images/arrow_next2_16.png");    
  }
  
  public static ImageIcon getArrowDown2Icon() {
    return MyUtil.getImageIcon("images/arrow_down2.png");    
  }
  
  public static ImageIcon getArrowDown2_16Icon() {
    return MyUtil.getImageIcon("images/arrow_down2_16.png");    
  }
  
  
  public static ImageIcon getStartSearchIcon() {
    return MyUtil.getImageIcon("images/start_search.png");    
  }

  public static ImageIcon getSelectAllIcon() {
    return MyUtil.getImageIcon("images/select_all.png");    
  }

  public static ImageIcon getSelectFromIcon() {
    return MyUtil.getImageIcon("images/select_from.png");    
  }

  public static ImageIcon getSelectToIcon() {
    return MyUtil.getImageIcon("images/select_to.png");    
  }

  public static ImageIcon getDeselectAllIcon() {
    return MyUtil.getImageIcon("images/deselect_all.png");    
  }

  public static ImageIcon getFind16Icon() {
    return MyUtil.getImageIcon("images/find16.png");    
  }

  public static ImageIcon getDictLookup16Icon() {
    return MyUtil.getImageIcon("images/dict_lookup16.png");    
  }

  public static ImageIcon getDictLookupIcon() {
    return MyUtil.getImageIcon("images/dict_lookup.png");    
  }

  public static ImageIcon getDictLookupAllIcon() {
    return MyUtil.getImageIcon("images/dict_lookup_all.png");    
  }

  public static ImageIcon getDictLookupAll16Icon() {
    return MyUtil.getImageIcon("images/dict_lookup_all16.png");    
  }

  public static ImageIcon getSearchResult16Icon() {
    return MyUtil.getImageIcon("images/search_result16.png");    
  }

  public static ImageIcon getTabScrollOnIcon() {
    return MyUtil.getImageIcon("images/tab_scroll_on.png");    
  }

  public static ImageIcon getTabScrollOn16Icon() {
    return MyUtil.getImageIcon("images/tab_scroll_on16.png");    
  }
  
  public static ImageIcon getTabScrollOffIcon() {
    return MyUtil.getImageIcon("images/tab_scroll_off.png");    
  }

  public static ImageIcon getHorizontalIcon() {
    return MyUtil.getImageIcon("images/horizontal.png");    
  }

  public static ImageIcon getHorizontal16Icon() {
    return MyUtil.getImageIcon("images/horizontal16.png");    
  }

  public static ImageIcon getHorizontalPanelOffIcon() {
    return MyUtil.getImageIcon("images/horizontal_panel_off.png");    
  }

  public static ImageIcon getVerticalIcon() {
    return MyUtil.getImageIcon("images/vertical.png");    
  }

  public static ImageIcon getVerticalPanelOffIcon() {
    return MyUtil.getImageIcon("images/vertical_panel_off.png");    
  }

  public static ImageIcon getDictLookupInfoSearch16Icon() {
    return MyUtil.getImageIcon("images/dict_lookup_info_search16.png");    
  }

  public static ImageIcon getDictLookupSearch16Icon() {
    return MyUtil.getImageIcon("images/dict_lookup_search16.png");    
  }

  public static ImageIcon getDictLookupInfo16Icon() {
    return MyUtil.getImageIcon("images/dict_lookup_info16.png");    
  }

  /**
   * Despite 'orig' in the method name, it loads dict_lookup_empty16.png, which has no such suffix.
   */
  public static ImageIcon getDictLookupEmpty16origIcon() {
    return MyUtil.getImageIcon("images/dict_lookup_empty16.png");    
  }

  public static ImageIcon getDictLookupMouseOnIcon() {
    return MyUtil.getImageIcon("images/dict_lookup_mouse_on.png");    
  }

  public static ImageIcon getDictLookupMouseOffIcon() {
    return MyUtil.getImageIcon("images/dict_lookup_mouse_off.png");    
  }

  public static ImageIcon getScrollOnIcon() {
    return MyUtil.getImageIcon("images/scroll_on.png");    
  }

  public static ImageIcon getScrollOffIcon() {
    return MyUtil.getImageIcon("images/scroll_off.png");    
  }

  
  public static ImageIcon getScrollMinusIcon() {
    return MyUtil.getImageIcon("images/scroll_minus.png");    
  }

  
  public static ImageIcon getScrollPlusIcon() {
    return MyUtil.getImageIcon("images/scroll_plus.png");    
  }

  public static ImageIcon getImportIcon() {
    return MyUtil.getImageIcon("images/import.png");    
  }
  
  public static ImageIcon getImport2Icon() {
    return MyUtil.getImageIcon("images/import2.png");    
  }
  
  public static ImageIcon getBackgroundColorIcon() {
    return MyUtil.getImageIcon("images/background_color.png");    
  }

  public static ImageIcon getForegroundColorIcon() {
    return MyUtil.getImageIcon("images/foreground_color.png");    
  }

  public static ImageIcon getFontBoldIcon() {
    return MyUtil.getImageIcon("images/font_bold.png");    
  }

  public static ImageIcon getFontItalicIcon() {
    return MyUtil.getImageIcon("images/font_italic.png");    
  }

  public static ImageIcon getFontUnderlineIcon() {
    return MyUtil.getImageIcon("images/font_underline.png");    
  }

  /**
   * getEmptyIcon is the fallback that both default download image choosers start from and return
   * when no module flag matches.
   */
  public static ImageIcon getEmptyIcon() {
    return MyUtil.getImageIcon("images/empty.png");    
  }

  public static ImageIcon getEmpty16Icon() {
    return MyUtil.getImageIcon("images/empty16.png");    
  }

  public static ImageIcon getVersePlusIcon() {
    return MyUtil.getImageIcon("images/verse_plus.png");    
  }

  public static ImageIcon getVerseMinusIcon() {
    return MyUtil.getImageIcon("images/verse_minus.png");    
  }

  
  public static ImageIcon getNoteIcon() {
    return MyUtil.getImageIcon("images/note.png");    
  }

  public static ImageIcon getNote16Icon() {
    return MyUtil.getImageIcon("images/note16.png");    
  }

  public static ImageIcon getDictIcon() {
    return MyUtil.getImageIcon("images/dict.png");    
  }
  
  public static ImageIcon getDict16Icon() {
    return MyUtil.getImageIcon("images/dict16.png");    
  }

  public static ImageIcon getPlayerPlayIcon() {
    return MyUtil.getImageIcon("images/player_play.png");    
  }
  
  public static ImageIcon getPlayerPauseIcon() {
    return MyUtil.getImageIcon("images/player_pause.png");    
  }
  
  public static ImageIcon getPlayerBackIcon() {
    return MyUtil.getImageIcon("images/player_back.png");    
  }
  
  public static ImageIcon getPlayerDeleteIcon() {
    return MyUtil.getImageIcon("images/player_delete.png");    
  }
  
  public static ImageIcon getPlayerMarkIcon() {
    return MyUtil.getImageIcon("images/player_mark.png");    
  }
  
  public static ImageIcon getInsertPictureIcon() {
    return MyUtil.getImageIcon("images/insert_picture.png");    
  }

  public static ImageIcon getAlignLeftIcon() {
    return MyUtil.getImageIcon("images/align_left.png");    
  }  

  public static ImageIcon getAlignCenterIcon() {
    return MyUtil.getImageIcon("images/align_center.png");    
  }  

  public static ImageIcon getAlignRightIcon() {
    return MyUtil.getImageIcon("images/align_right.png");    
  }  

  public static ImageIcon getReadingIcon() {
    return MyUtil.getImageIcon("images/reading.png");    
  }

  public static ImageIcon getReading16Icon() {
    return MyUtil.getImageIcon("images/reading16.png");    
  }

  public static ImageIcon getReadingStartIcon() {
    return MyUtil.getImageIcon("images/reading_start.png");    
  }
  
  public static ImageIcon getReadingStart16Icon() {
    return MyUtil.getImageIcon("images/reading_start16.png");    
  }
  
  public static ImageIcon getReadingStopIcon() {
    return MyUtil.getImageIcon("images/reading_stop.png");    
  }
  
  public static ImageIcon getUndoIcon() {
    return MyUtil.getImageIcon("images/undo.png");    
  }
  
  public static ImageIcon getRedoIcon() {
    return MyUtil.getImageIcon("images/redo.png");    
  }

  public static ImageIcon getBibleIcon() {
    return MyUtil.getImageIcon("images/bible.png");
  }
  
  public static ImageIcon getBible16Icon() {
    return MyUtil.getImageIcon("images/bible16.png");
  }
  
  public static ImageIcon getDownloadIcon() {
    return MyUtil.getImageIcon("images/download.png");
  }
  
  public static ImageIcon getDownload16Icon() {
    return MyUtil.getImageIcon("images/download16.png");
  }
  
  public static ImageIcon getToolsIcon() {
    return MyUtil.getImageIcon("images/tools.png");
  }

  public static ImageIcon getTools16Icon() {
    return MyUtil.getImageIcon("images/tools16.png");
  }

  public static ImageIcon getCommentIcon() {
    return MyUtil.getImageIcon("images/comment.png");
  }
  
  public static ImageIcon getComment16Icon() {
    return MyUtil.getImageIcon("images/comment16.png");
  }
  
  public static ImageIcon getCommentAddIcon() {
    return MyUtil.getImageIcon("images/comment_add.png");
  }
  
  public static ImageIcon getEbookIcon() {
    return MyUtil.getImageIcon("images/ebook.png");
  }

  public static ImageIcon getEbook16Icon() {
    return MyUtil.getImageIcon("images/ebook16.png");
  }

  public static ImageIcon getBuyIcon() {
    return MyUtil.getImageIcon("images/buy.png");
  }
  
  public static ImageIcon getBuy16Icon() {
    return MyUtil.getImageIcon("images/buy16.png");
  }
  
  public static ImageIcon getOnOffIcon() {
    return MyUtil.getImageIcon("images/on_off.png");
  }
  
  public static ImageIcon getFilterIcon() {
    return MyUtil.getImageIcon("images/filter.png");
  }

  public static ImageIcon getTranslateOnIcon() {
    return MyUtil.getImageIcon("images/translate_on.png");
  }

  public static ImageIcon getTranslateOffIcon() {
    return MyUtil.getImageIcon("images/translate_off.png");
  }

  /**
   * Loads the same translate_on.png as getTranslateOnIcon, so replacing that file changes the
   * image both getters return.
   */
  public static ImageIcon getTranslationIcon() {
    return MyUtil.getImageIcon("images/translate_on.png");
  }
  
  public static ImageIcon getTranslation16Icon() {
    return MyUtil.getImageIcon("images/translate16.png");
  }
  
  public static ImageIcon getViewNormalIcon() {
    return MyUtil.getImageIcon("images/view_normal.png");
  }

  public static ImageIcon getViewParallelIcon() {
    return MyUtil.getImageIcon("images/view_parallel.png");
  }

  public static ImageIcon getViewCompareIcon() {
    return MyUtil.getImageIcon("images/view_compare.png");
  }

  public static ImageIcon getPlusIcon() {
    return MyUtil.getImageIcon("images/plus.png");
  }

  public static ImageIcon getPlus16Icon() {
    return MyUtil.getImageIcon("images/plus16.png");
  }

  public static ImageIcon getMinusIcon() {
    return MyUtil.getImageIcon("images/minus.png");
  }
  
  public static ImageIcon getMinus16Icon() {
    return MyUtil.getImageIcon("images/minus16.png");
  }
  
  public static ImageIcon getSearchPanelOnIcon() {
    return MyUtil.getImageIcon("images/search_panel_on.png");
  }

  public static ImageIcon getSearchPanelOffIcon() {
    return MyUtil.getImageIcon("images/search_panel_off.png");
  }

  public static ImageIcon getMaximizeIcon() {
    return MyUtil.getImageIcon("images/maximize.png");
  }

  public static ImageIcon getMinimizeIcon() {
    return MyUtil.getImageIcon("images/minimize.png");
  }

  public static ImageIcon getFindPreviousIcon() {
    return MyUtil.getImageIcon("images/find_prev.png");
  }

  public static ImageIcon getFindNextIcon() {
    return MyUtil.getImageIcon("images/find_next.png");
  }

  public static ImageIcon getOtherIcon() {
    return MyUtil.getImageIcon("images/other.png");
  }
  
  /**
   * The map navigation getters carry 22 in both the method name and the file name; it is part of
   * each resource name.
   */
  public static ImageIcon getMapArrowUp22Icon() {
    return MyUtil.getImageIcon("images/map_arrow_up22.png");
  }

  public static ImageIcon getMapArrowDown22Icon() {
    return MyUtil.getImageIcon("images/map_arrow_down22.png");
  }

  public static ImageIcon getMapArrowLeft22Icon() {
    return MyUtil.getImageIcon("images/map_arrow_left22.png");
  }

  public static ImageIcon getMapArrowRight22Icon() {
    return MyUtil.getImageIcon("images/map_arrow_right22.png");
  }

  public static ImageIcon getMapPlus22Icon() {
    return MyUtil.getImageIcon("images/map_plus22.png");
  }

  public static ImageIcon getMapMinus22Icon() {
    return MyUtil.getImageIcon("images/map_minus22.png");
  }
  
  public static ImageIcon getMapIcon() {
    return MyUtil.getImageIcon("images/map.png");
  }
  
  public static ImageIcon getMap16Icon() {
    return MyUtil.getImageIcon("images/map16.png");
  }
  
  public static ImageIcon getMapLayersIcon() {
    return MyUtil.getImageIcon("images/map_layers.png");
  }
  
  public static ImageIcon getMapSearchIcon() {
    return MyUtil.getImageIcon("images/map_search.png");
  }
  
  public static ImageIcon getMapChapterIcon() {
    return MyUtil.getImageIcon("images/map_chapter.png");
  }
  
  public static ImageIcon getOffIcon() {
    return MyUtil.getImageIcon("images/off.png");
  }

  public static ImageIcon getEditImagePathIcon() {
    return MyUtil.getImageIcon("images/editimage_path.png");
  }

  public static ImageIcon getEditImagePathMouseIcon() {
    return MyUtil.getImageIcon("images/editimage_path_mouse.png");
  }

  public static ImageIcon getEditImagePathOffIcon() {
    return MyUtil.getImageIcon("images/editimage_path_off.png");
  }

  public static ImageIcon getEditImageCircleIcon() {
    return MyUtil.getImageIcon("images/editimage_circle.png");
  }

  public static ImageIcon getEditImageCircleMouseIcon() {
    return MyUtil.getImageIcon("images/editimage_circle_mouse.png");
  }

  public static ImageIcon getEditImageCircleOffIcon() {
    return MyUtil.getImageIcon("images/editimage_circle_off.png");
  }

  public static ImageIcon getEditImageArrowIcon() {
    return MyUtil.getImageIcon("images/editimage_arrow.png");
  }

  public static ImageIcon getEditImageSplitIcon() {
    return MyUtil.getImageIcon("images/editimage_split.png");
  }

  public static ImageIcon getQuickBbookmarkIcon() {
    return MyUtil.getImageIcon("images/quick_bookmark.png");
  }

  public static ImageIcon getQuickBookmarkModifyIcon() {
    return MyUtil.getImageIcon("images/quick_bookmark_modify.png");
  }

  public static ImageIcon getBlogIcon() {
    return MyUtil.getImageIcon("images/blog.png");
  }

  //BEGIN Reklamhoz kepek
  public static ImageIcon getDownloadImageAudioBibleIcon() {
    // The download images come in two parallel sets: this regular set, and a Large set whose file
    // names contain 250. getDefDownloadImageIcon and getDefDownloadImageLargeIcon each choose
    // within one set.
    return MyUtil.getImageIcon("images/download_image_audiobible.jpg");
  }

  public static ImageIcon getDownloadImagePrgIcon() {
    return MyUtil.getImageIcon("images/download_image_prg.jpg");
  }
  
  public static ImageIcon getDownloadImageBibleIcon() {
    return MyUtil.getImageIcon("images/download_image_bible.jpg");
  }

  public static ImageIcon getDownloadImageCmtIcon() {
    return MyUtil.getImageIcon("images/download_image_cmt.jpg");
  }
  
  public static ImageIcon getDownloadImageCrossRefIcon() {
    return MyUtil.getImageIcon("images/download_image_crossref.jpg");
  }
  
  public static ImageIcon getDownloadImageDictIcon() {
    return MyUtil.getImageIcon("images/download_image_dict.jpg");
  }
  
  public static ImageIcon getDownloadImageDictStrongIcon() {
    return MyUtil.getImageIcon("images/download_image_dict_strong.jpg");
  }
  
  public static ImageIcon getDownloadImageEBookIcon() {
    return MyUtil.getImageIcon("images/download_image_ebook.jpg");
  }
  
  public static ImageIcon getDownloadImageMapIcon() {
  return MyUtil.getImageIcon("images/download_image_map.jpg");
  }
  
  public static ImageIcon getDownloadImageTranslIcon() {
    return MyUtil.getImageIcon("images/download_image_transl.jpg");
  }
  
  /**
   * Picks the download image by testing the module's flags in a fixed order: isPrg, isBible,
   * isDict, isCmt, isEbook, isCrossRef, isAudioBible, isTransl, isMap. The first true flag wins,
   * so a module with both isBible and isDict set gets the Bible image. A null module, or one with
   * no flag set, keeps the empty icon.
   */
  public static ImageIcon getDefDownloadImageIcon(MyModule myModule) {
    // Starts from the empty icon so that both the null branch and the no-match case return an
    // image instead of leaving the choice unset.
    ImageIcon image = getEmptyIcon();
    if (myModule!=null) {
      if (myModule.isPrg) image = getDownloadImagePrgIcon(); else
        if (myModule.isBible) image = getDownloadImageBibleIcon(); else
          if (myModule.isDict) image = getDownloadImageDictIcon(); else
            if (myModule.isCmt)  image = getDownloadImageCmtIcon(); else
              if (myModule.isEbook) image = getDownloadImageEBookIcon(); else
                if (myModule.isCrossRef) image = getDownloadImageCrossRefIcon(); else
                  if (myModule.isAudioBible) image = getDownloadImageAudioBibleIcon(); else
                    if (myModule.isTransl) image = getDownloadImageTranslIcon(); else
                      if (myModule.isMap) image = getDownloadImageMapIcon();
    }
    return image;
  }
  
  public static ImageIcon getDownloadImageLargeAudioBibleIcon() {
    return MyUtil.getImageIcon("images/download_image250_audiobible.jpg");
  }

  public static ImageIcon getDownloadImageLargePrgIcon() {
    return MyUtil.getImageIcon("images/download_image250_prg.jpg");
  }
  
  public static ImageIcon getDownloadImageLargeBibleIcon() {
    return MyUtil.getImageIcon("images/download_image250_bible.jpg");
  }

  public static ImageIcon getDownloadImageLargeCmtIcon() {
    return MyUtil.getImageIcon("images/download_image250_cmt.jpg");
  }
  
  public static ImageIcon getDownloadImageLargeCrossRefIcon() {
    return MyUtil.getImageIcon("images/download_image250_crossref.jpg");
  }
  
  public static ImageIcon getDownloadImageLargeDictIcon() {
    return MyUtil.getImageIcon("images/download_image250_dict.jpg");
  }
  
  public static ImageIcon getDownloadImageLargeDictStrongIcon() {
    return MyUtil.getImageIcon("images/download_image250_dict_strong.jpg");
  }
  
  public static ImageIcon getDownloadImageLargeEBookIcon() {
    return MyUtil.getImageIcon("images/download_image250_ebook.jpg");
  }
  
  public static ImageIcon getDownloadImageLargeMapIcon() {
  return MyUtil.getImageIcon("images/download_image250_map.jpg");
  }

  public static ImageIcon getDownloadImageLargeTranslIcon() {
    return MyUtil.getImageIcon("images/download_image250_transl.jpg");
  }
  
  /**
   * Uses the same flag order and empty-icon fallback as getDefDownloadImageIcon but returns the
   * Large images. If the two chains are kept in the same order, a module gets the same kind of
   * image at both sizes.
   */
  public static ImageIcon getDefDownloadImageLargeIcon(MyModule myModule) {
    // As in the small chooser, the empty icon is the result unless a flag below replaces it.
    ImageIcon image = getEmptyIcon();
    if (myModule!=null) {
      if (myModule.isPrg) image = getDownloadImageLargePrgIcon(); else
        if (myModule.isBible) image = getDownloadImageLargeBibleIcon(); else
          if (myModule.isDict) image = getDownloadImageLargeDictIcon(); else
            if (myModule.isCmt)  image = getDownloadImageLargeCmtIcon(); else
              if (myModule.isEbook) image = getDownloadImageLargeEBookIcon(); else
                if (myModule.isCrossRef) image = getDownloadImageLargeCrossRefIcon(); else
                  if (myModule.isAudioBible) image = getDownloadImageLargeAudioBibleIcon(); else
                    if (myModule.isTransl) image = getDownloadImageLargeTranslIcon(); else
                      if (myModule.isMap) image = getDownloadImageLargeMapIcon();
    }
    return image;
  }

  /**
   * Wraps an HTML string in a read-only JEditorPane with 10-pixel margins on every side, inside a
   * scroll pane limited to 450 by 300, so formatted text can be shown without being edited.
   */
  public static JScrollPane getHTMLScrollPane(String htmlStr) {
    JEditorPane pane = new JEditorPane();
    pane.setEditable(false);
    pane.setMargin(new Insets(10, 10, 10, 10));
    // The text/html kit has to be installed before setText; otherwise the string would be loaded
    // through the pane's current kit, and its markup would not be read as HTML.
    EditorKit kit = pane.getEditorKitForContentType("text/html");
    pane.setEditorKit(kit);

    // The preferred and maximum sizes on the scroll pane fix the viewer at 450 by 300. Content
    // larger than that scrolls inside the view rather than growing the component.
    pane.setMaximumSize(new Dimension(450, 300));
    JScrollPane infoScrollPane = new JScrollPane(pane);
    infoScrollPane.setPreferredSize(new Dimension(450, 300));
    infoScrollPane.setMaximumSize(new Dimension(450, 300));

    // Setting the text after the kit and sizes are in place means the document is parsed once by
    // the HTML kit.
    pane.setText(htmlStr);
    // An empty selection at offset 0 puts the caret at the start, so the viewer opens at the top
    // of the text and not where setText left the caret.
    pane.select(0,0);

    return infoScrollPane;
  }
  //END Reklamhoz kepek

  public static JPopupMenu getIconNonVisibilityMenu(ActionListener actionListener, String iconVisibilityActioncommand, MyVector toolbarV, MyVector exceptV, String ICON_PREFIX, MyToolBarButton replaceButton, String replaceText) {
    // Builds the menu of toolbar buttons that are currently hidden. It starts with a translated
    // 'Customize toolbar' header item that fires iconVisibilityActioncommand, followed by a
    // separator. Each hidden labelled button in toolbarV, except those in exceptV, then becomes an
    // item wired to actionListener. If replaceButton is in the list, its item shows replaceText
    // instead of its own tooltip.
    JPopupMenu popupMenu = new JPopupMenu();

    MyMenuItem jMenuItem = new MyMenuItem();
    // MyUtil.fordit is applied only to this fixed header label; button texts below are used as the
    // buttons hold them.
    jMenuItem.setText(MyUtil.fordit("Customize toolbar"));
    // The header carries the caller's own command, not a button command, so the shared
    // actionListener has to tell it apart from the button commands that follow.
    jMenuItem.setActionCommand(iconVisibilityActioncommand);
    jMenuItem.addActionListener(actionListener);
    popupMenu.add(jMenuItem);
    popupMenu.addSeparator();

    boolean visible, enabled;
    String text, actionCommand;
    Icon icon;
    // lastSep starts as true because the header already ends with a separator. It stays true until
    // an item is added, so a toolbar separator right after the header, or right after another
    // separator, adds nothing.
    boolean lastSep = true;
    for (int i=0;i<toolbarV.size();i++) {
      // Every element is cast to Component, so toolbarV must hold only AWT components; any other
      // object throws ClassCastException.
      Component obj = (Component)toolbarV.get(i);
      if (exceptV==null || !exceptV.contains(obj)) {
        // Visibility comes from the property lookup under ICON_PREFIX and not from the component's
        // isVisible, so this menu follows the stored setting.
        visible = MyToolbarUtil.isButtonVisibleFromProperty(ICON_PREFIX, obj);
        enabled = obj.isEnabled();
        // text, actionCommand and icon are reset for each component, so values from the previous
        // button never carry over to a component of a type not handled below.
        text = "";
        actionCommand = "";
        icon = null;
        // MyToolbarColorButton is tested first, so if a component is also a MyToolBarButton the
        // first branch handles it. Both toolbar button kinds supply their tooltip as the label,
        // while a plain MyButton supplies its visible text.
        if (obj instanceof MyToolbarColorButton) {
          MyToolbarColorButton button = (MyToolbarColorButton)obj;
          text = button.getToolTipText();
          actionCommand = button.getActionCommand();
          icon = button.getIcon();
        } else if (obj instanceof MyToolBarButton) {
          MyToolBarButton button = (MyToolBarButton)obj;
          text = button.getToolTipText();
          actionCommand = button.getActionCommand();
          icon = button.getIcon();
        } else if (obj instanceof MyButton) {
          MyButton button = (MyButton)obj;
          text = button.getText();
          actionCommand = button.getActionCommand();
          icon = button.getIcon();
        } else if (obj instanceof JToolBar.Separator) {
          if (!lastSep) {
            popupMenu.addSeparator();
            lastSep = true;
          }
          continue;
        }
        // The replacement happens before the empty-text test, so a replaceButton with no tooltip
        // still gets an item as long as replaceText is not empty.
        if (obj==replaceButton) text = replaceText;
        // Visible buttons are skipped here because they belong in getIconVisibilityMenu. A
        // component of no handled type keeps text as the empty string.
        if (!visible && !MyUtil.isEmpty(text)) {
          // Only the first line of the label is kept: the text is cut at the first newline, then
          // at the first <br>. For example, 'Zoom in<br>Ctrl+Plus' becomes 'Zoom in'.
          int pos = text.indexOf("\n");
          if (pos!=-1) text = text.substring(0, pos);
          pos = text.indexOf("<br>");
          if (pos!=-1) text = text.substring(0, pos);
          jMenuItem = new MyMenuItem();
          jMenuItem.setText(text);
          jMenuItem.setActionCommand(actionCommand);
          jMenuItem.setIcon(icon);
          // The enabled state is copied once at build time, so the item does not follow later
          // changes to the button.
          jMenuItem.setEnabled(enabled);
          jMenuItem.addActionListener(actionListener);
          // Items are added in the order of toolbarV, so the menu keeps the toolbar's component
          // order.
          popupMenu.add(jMenuItem);
          lastSep = false;
        }
      }
    }
    // The header item and its separator always exist, so the index is never negative. When lastSep
    // is still true, the last component is a separator: the header's own when nothing is hidden,
    // or a trailing toolbar separator. Hiding it leaves no divider with nothing after it.
    if (lastSep) popupMenu.getComponent(popupMenu.getComponentCount()-1).setVisible(false);
    return popupMenu;
  }
  
  //Icon Visibility Menu
  public static JPopupMenu getIconVisibilityMenu(ActionListener actionListener, MyVector toolbarV, MyVector exceptV, String ICON_PREFIX) {
    // Builds the opposite menu: one item for each button whose property marks it visible, with no
    // header. Text, icon, enabled state and action command are copied as in
    // getIconNonVisibilityMenu. Because lastSep starts as true, leading separators are dropped.
    // Example: A visible, then a separator, then B hidden gives item A and a separator that ends
    // up hidden, since no item follows it.
    JPopupMenu popupMenu = new JPopupMenu();

    boolean visible, enabled;
    String text, actionCommand;
    Icon icon;
    boolean lastSep = true;
    // The list is walked in order, and the same cast to Component applies, so toolbarV must hold
    // only components here too.
    for (int i=0;i<toolbarV.size();i++) {
      Component obj = (Component)toolbarV.get(i);
      if (exceptV==null || !exceptV.contains(obj)) {
        // This uses the same property lookup as the hidden-button menu. For the same toolbarV,
        // exceptV and prefix, a labelled button falls into one menu or the other by this flag.
        visible = MyToolbarUtil.isButtonVisibleFromProperty(ICON_PREFIX, obj);
        enabled = obj.isEnabled();
        text = "";
        actionCommand = "";
        icon = null;
        if (obj instanceof MyToolbarColorButton) {
          MyToolbarColorButton button = (MyToolbarColorButton)obj;
          text = button.getToolTipText();
          actionCommand = button.getActionCommand();
          icon = button.getIcon();
        } else if (obj instanceof MyToolBarButton) {
          MyToolBarButton button = (MyToolBarButton)obj;
          text = button.getToolTipText();
          actionCommand = button.getActionCommand();
          icon = button.getIcon();
        } else if (obj instanceof MyButton) {
          MyButton button = (MyButton)obj;
          text = button.getText();
          actionCommand = button.getActionCommand();
          icon = button.getIcon();
        } else if (obj instanceof JToolBar.Separator) {
          if (!lastSep) {
            popupMenu.addSeparator();
            lastSep = true;
          }
          continue;
        }

        // There is no replacement label in this menu, so each item shows the first line of the
        // button's own text or tooltip, cut as in the hidden-button menu.
        if (visible && !MyUtil.isEmpty(text)) {
          int pos = text.indexOf("\n");
          if (pos!=-1) text = text.substring(0, pos);
          pos = text.indexOf("<br>");
          if (pos!=-1) text = text.substring(0, pos);
          MyMenuItem jMenuItem = new MyMenuItem();
          jMenuItem.setText(text);
          jMenuItem.setActionCommand(actionCommand);
          jMenuItem.setIcon(icon);
          jMenuItem.setEnabled(enabled);
          jMenuItem.addActionListener(actionListener);
          popupMenu.add(jMenuItem);
          lastSep = false;
        }
      }
    }
    // The menu stays empty when no button is visible
    if (lastSep && popupMenu.getComponentCount()>0) popupMenu.getComponent(popupMenu.getComponentCount()-1).setVisible(false);
    return popupMenu;
  }
  
  /**
   * Copies the toolbar's child components, in toolbar order, into a new MyVector and leaves out
   * any that exceptV contains; a null exceptV keeps all of them. Separators are kept because the
   * menu builders use them to place menu separators.
   */
  public static MyVector getToolBarButtons(JToolBar toolbar, MyVector exceptV) {
    MyVector toolbarV = new MyVector();
    for (int i=0;i<toolbar.getComponentCount();i++) {
      Component obj = toolbar.getComponentAtIndex(i);
      if (exceptV==null || !exceptV.contains(obj)) toolbarV.add(obj);
    }
    return toolbarV;
  }

  /**
   * Returns the first child, in toolbar order, whose action command equals actionCommand, or null
   * when none does. Only the three button types and MyToolbarSeparator supply a command, so any
   * other child never matches. A null command read from a button is skipped by the null test, and
   * a null argument matches nothing, because equals(null) is false.
   */
  public static Component getToolBarButtonByActionCommand(JToolBar toolbar, String actionCommand) {
    for (int i=0;i<toolbar.getComponentCount();i++) {
      Component obj = toolbar.getComponentAtIndex(i);
      String action = null;
      if (obj instanceof MyToolbarColorButton) {
        MyToolbarColorButton button = (MyToolbarColorButton)obj;
        action = button.getActionCommand();
      } else if (obj instanceof MyToolBarButton) {
        MyToolBarButton button = (MyToolBarButton)obj;
        action = button.getActionCommand();
      } else if (obj instanceof MyButton) {
        MyButton button = (MyButton)obj;
        action = button.getActionCommand();
      } else if (obj instanceof MyToolbarSeparator) {
        MyToolbarSeparator button = (MyToolbarSeparator)obj;
        action = button.getActionCommand();
      }
      // The search stops at the first match, so if two components share a command, the earlier one
      // is returned.
      if (action!=null && action.equals(actionCommand)) return obj;
    }
    return null;
  }


  /**
   * Returns pixel unchanged; for example, 24 gives 24.
   */
  public static int getZTEPixel(int pixel) {
      return pixel;
  }
  
  /**
   * Compares the width and height of the default toolkit's screen size. Only a strictly wider
   * screen counts as not portrait, so 1920 by 1080 gives false and a square 1024 by 1024 gives
   * true. In a headless environment getScreenSize throws HeadlessException.
   */
  public static boolean isPortraitScreenOrientation() {
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    boolean isPortraitScreenOrientation = false;
    if (screen.getWidth()>screen.getHeight()) {
      isPortraitScreenOrientation = false;
    } else {
      isPortraitScreenOrientation = true;
    }
    return isPortraitScreenOrientation;
  }

  public static boolean isTouchScreen() {
    // Reads IS_TOUCH_SCREEN from BibleUtil.sysDataProperties with NO as the default, so a missing
    // key gives false. BibleUtil.sysDataProperties has to be set before this call, or the lookup
    // throws NullPointerException.
    String value = BibleUtil.sysDataProperties.getProperty("IS_TOUCH_SCREEN", "NO");
    // The match is exact and case-sensitive, so 'yes' or 'YES ' with a trailing space both return
    // false.
    if ("YES".equals(value)) return true;
    return false;
  }

}
