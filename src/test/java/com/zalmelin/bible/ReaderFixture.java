package com.zalmelin.bible;

import com.zalmelin.ZalmeLin;
import com.zalmelin.makedb.MyMakeDb;
import com.zalmelin.prgutil.MyDbUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Starts the program as ZalmeLin(true) (no window) in a scratch home under the working folder,
 * with a Bible "KJV" made by MyMakeDb (Gen 1, Matt 1, John 1-2, with Strong numbers and a Strong copy limit
 * of 1) and three translation dictionaries (LA1, LA2: la to hu/de; HU1: hu to la). Each start() starts the program
 * again, so the static state other tests leave is replaced. Message boxes are closed and their
 * texts kept; an input box returns input.
 */
public class ReaderFixture {
	public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
	public static Object input;
	private static File home;
	private static String oldHome;

	public static void start() throws Throwable {
		oldHome = System.getProperty("user.home");
		if (home == null) {
			home = Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), "readerFixture").toFile(); // working folder
			System.setProperty("user.home", home.getPath());
			Thread closer = new Thread() {
				public void run() {
					while (true) {
						try { Thread.sleep(100); } catch (InterruptedException e) { return; }
						for (final Window w : Window.getWindows()) {
							JOptionPane pane = w instanceof JDialog && w.isShowing() ? find(w) : null;
							if (pane != null) {
								messages.add("" + pane.getMessage());
								pane.setInputValue(input);
								SwingUtilities.invokeLater(new Runnable() { public void run() { w.dispose(); } });
							}
						}
					}
				}
			};
			closer.setDaemon(true);
			closer.start();
			onEdt(new Job<Object>() { public Object call() throws Throwable { return new ZalmeLin(true); } });
			make(MyMakeDb.CREATE_BIBLE, "KJV.bbl", "1\t1\t1\tIn the beginning<7225> God<430> created<1254>\n"
					+ "1\t1\t2\tAnd the earth<776> was\n40\t1\t1\tThe book<976> of the generation\n"
					+ "43\t1\t1\tIn the beginning<746> was the Word<3056>\n43\t1\t2\tThe same<3778> was\n"
					+ "43\t2\t1\tAnd the third<5154> day\n", "BIBLE_TYPE", "KJV", "LANGUAGE", "en", "COPY_STRONG_MAX_COUNT", 1);
			make(MyMakeDb.CREATE_DICT, "LA1.transl", "lux\tfeny\n", "DICT_TYPE", "LA1", "LANGUAGE", "hu", "WORDLANGUAGE", "la");
			make(MyMakeDb.CREATE_DICT, "LA2.transl", "lux\tLicht\n", "DICT_TYPE", "LA2", "LANGUAGE", "de", "WORDLANGUAGE", "la");
			make(MyMakeDb.CREATE_DICT, "HU1.transl", "feny\tlux\n", "DICT_TYPE", "HU1", "LANGUAGE", "la", "WORDLANGUAGE", "hu");
		}
		System.setProperty("user.home", home.getPath());
		onEdt(new Job<Object>() { public Object call() throws Throwable { return new ZalmeLin(true); } });
	}

	/** Back to the former home, with the program started there for the tests that follow. */
	public static void stop() {
		System.setProperty("user.home", oldHome);
		try {
			onEdt(new Job<Object>() { public Object call() throws Throwable { return new ZalmeLin(true); } });
		} catch (Throwable e) {
			throw new AssertionError(e);
		}
	}

	/** Builds a module from text lines as the import dialog does, into the user module folder. */
	public static void make(int type, String name, String text, Object... tags) throws Throwable {
		String code = name.substring(0, name.indexOf('.'));
		File src = new File(home, code + ".txt");
		Writer w = new OutputStreamWriter(new FileOutputStream(src), "UTF-8");
		w.write(text);
		w.close();
		MyMakeDb m = new MyMakeDb();
		m.strongDelimStr = "<>";
		HashMap<Object, Object> tagMap = new HashMap<Object, Object>();
		tagMap.put("MODULE_NAME", name);
		tagMap.put("LICENSE_TEXT", "Test");
		tagMap.put("DICT_CODE_DATA_TYPE", "C");
		for (int i = 0; i < tags.length; i += 2)
			tagMap.put(tags[i], tags[i + 1]);
		if (!m.createDb(type, src.getPath(), type == MyMakeDb.CREATE_BIBLE ? 1 : 111, "UTF-8", tagMap, false))
			throw new AssertionError(name);
		new File(home, code + (type == MyMakeDb.CREATE_BIBLE ? ".bbl" : ".dic")).renameTo(new File(MyDbUtil.getDatabaseUserDir(), name));
	}

	public interface Job<T> {
		T call() throws Throwable;
	}

	/** Runs c on the event thread and returns its result or throws what it threw. */
	@SuppressWarnings("unchecked")
	public static <T> T onEdt(final Job<T> c) throws Throwable {
		final Object[] r = new Object[2];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try { r[0] = c.call(); } catch (Throwable e) { r[1] = e; }
			}
		});
		if (r[1] != null)
			throw (Throwable) r[1];
		return (T) r[0];
	}

	/** A field of o by name, private or inherited (dialog controls the tests press). */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null) throw e;
			}
		}
	}

	/** Waits for a shown window of the class (opened by a command posted to the event thread). */
	public static <W extends Window> W await(Class<W> type) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing()) return type.cast(w);
			Thread.sleep(50);
		}
		throw new AssertionError(type.getSimpleName() + " not shown " + messages);
	}

	static JOptionPane find(Container c) {
		for (Component x : c.getComponents()) {
			JOptionPane p = x instanceof JOptionPane ? (JOptionPane) x : x instanceof Container ? find((Container) x) : null;
			if (p != null)
				return p;
		}
		return null;
	}
}
