package com.zalmelin.module;

import com.zalmelin.pay.MySharewareDialog;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyLanguageUtil;

/**
 * This class builds the module entry that describes the base program itself, in the current
 * interface language.
 */
public class MyModule extends MyModuleBase implements Cloneable
{

	//var
	public boolean isPrg = false;

public static String getPrgSharewareType() {
	return getPrgSharewareType(BibleUtil.isAndroid());
}
/**
 * The type string must stay paired with the level from getPrgSharewareRegLevel for the same
 * platform.
 */
public static String getPrgSharewareType(boolean isAndroid) {
	if (isAndroid) return "ANDPRG2";
	return "PCPRG3";
}

public static int getPrgSharewareRegLevel() {
	return getPrgSharewareRegLevel(BibleUtil.isAndroid());
}
/**
 * Android uses level 2 and PC uses level 3. The PC builder then shows level 3 as 4.
 */
public static int getPrgSharewareRegLevel(boolean isAndroid) {
	if (isAndroid) return 2;
	return 3;
}

/**
 * The no-argument overloads take both the platform and the level from the running system.
 */
public static MyModule getPrgModule() {
	return getPrgModule(getPrgSharewareRegLevel());
}
public static MyModule getPrgModule(int reglevel) {
	return getPrgModule(BibleUtil.isAndroid(), reglevel);
}
/**
 * The platform flag picks the builder, and the level is passed through unchanged.
 */
public static MyModule getPrgModule(boolean isAndroid, int reglevel) {
	if (isAndroid) return getPrgModuleAndroid(reglevel);
	return getPrgModulePC(reglevel);
}

/*	PC/Mac verzio
 */
private static MyModule getPrgModulePC(int reglevel) {
	// The PC shareware level is 3, but the name shows the 4.x series, so 3 becomes 4 before any
	// text is built. With the default level 3, the name ends in " (v4.x)". Any other value stays
	// unchanged.
	if (reglevel == 3) reglevel = 4;

	//alapertek
	MyModule m = new MyModule();
	// The description starts empty because every branch builds it with +=. Leaving it null would
	// put the text "null" at the front.
	m.moduleDescription = "";
	m.isPrg = true;
	m.isFree = false;
	// The PC type is always used here, whatever platform is running, so this module matches the PC
	// shareware level.
	m.sharewareType = getPrgSharewareType(false);;
	m.moduleVersion = " ";
	// The language is read again for each branch test. A code other than es, de or hu, or a null
	// code, falls through to the English text.
	m.lang = MyLanguageUtil.getCurLanguageCode();
	m.author = "Peter Sample";

	//spanyol - nyelven
	if ("es".equals(MyLanguageUtil.getCurLanguageCode())) {
		m.moduleCode = "Bible-Discovery program extension";
		// The version suffix appears only for a level above 0. A level of 0 or less leaves the
		// bare name, with no "(v0.x)".
		m.moduleName = "Programa base Descubridor Bíblico" + (reglevel>0?" (v"+reglevel+".x)":"");
		m.moduleDescription += "<p>";
		m.moduleDescription += "Con la ayuda del programa se puede estudiar las Sagradas Escrituras fácil y eficazmente.<br />";
		m.moduleDescription += "<br>";
		// Every language branch puts the shared program info at the same place, after the intro
		// sentence.
		m.moduleDescription += MySharewareDialog.getPrgInfo();
		m.moduleDescription += "<br>";
		m.moduleDescription += "<br />";
		m.moduleDescription += "</p>";
	
		//Usage
		m.moduleDescription += "<h3>Uso:</h3>";
		m.moduleDescription += "<p>";
		m.moduleDescription += "<b>L</b>os números de serie de producto comprados no se caducan sino se pueden utilizar por tiempo ilimitado para las versiones del programa con número 4.x";
		m.moduleDescription += "Así el número de serie de producto incluye la descarga e instalación gratuita de todas las actualizaciones dentro de la versión 4.x.<br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += "</p>";
	
		//Activation
		m.moduleDescription += "<h3>Cómo activar:</h3>";
		m.moduleDescription += "<p>";
		m.moduleDescription += "Después de descargarlo, el programa tiene que ser activado con el número de serie de producto comprado (al igual que hay que activar también el sistema operativo Windows). Su modo es pedir un código (de registro) por internet o correo electrónico. El código activador tiene que ser tecleado en la ventana que aparece al iniciar el programa. El proceso es fácil y el programa explica los pasos detalladamente.";
		m.moduleDescription += "</p>";
	}

	//német - nyelven
	else if ("de".equals(MyLanguageUtil.getCurLanguageCode())) {
		m.moduleCode = "Bible-Discovery program extension";
		m.moduleName = "Bibel Entdecker (Bible-Discovery) Grundprogramm" + (reglevel>0?" (v"+reglevel+".x)":"");
		m.moduleDescription += "<p>";
		m.moduleDescription += "Mit Hilfe des Programms lässt sich die Heilige Schrift leicht und effektiv studieren.<br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += MySharewareDialog.getPrgInfo();
		m.moduleDescription += "<br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += "</p>";
	
		//Usage
		m.moduleDescription += "<h3>Nutzungsrecht:</h3>";
		m.moduleDescription += "<p>";
		m.moduleDescription += "<b>D</b>ie gekauften Produktseriennummern verjähren nicht, sie können beliebig lang  zur der mit der Ziffer 4 beginnenden Programmversion weiterverwendet werden.";
		m.moduleDescription += "So umfasst die Produktseriennummer die für Programmänderungen erforderlichen Downloads und Installationen für die gesamte 4-er Hauptversion.<br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += "</p>";
	
		//Activation
		m.moduleDescription += "<h3>Aktivisierung:</h3>";
		m.moduleDescription += "<p>";
		m.moduleDescription += "Nach der Installation ist eine Aktivierung mit der gekauften Produktnummer erforderlich (ähnlich wie beim Aktivieren des Windows-systems). Das bedeutet, dass per Internet oder per Email der (Registrations-)Code verlangt werden sollte. Dieser Aktivierungscode ist zu Programmbeginn im auftauchenden Fenster einzugeben. Der Ablauf ist einfach, das Programm erklärt alles genau Schritt für Schritt.";
		m.moduleDescription += "</p>";
	}

	//magyar - nyelven
	else if ("hu".equals(MyLanguageUtil.getCurLanguageCode())) {
		// Only the Hungarian branch has its own moduleCode. The other branches share one English
		// code.
		m.moduleCode = "Biblia-Felfedező kiegészítés";
		m.moduleName = "Alapprogram" + (reglevel>0?" (v"+reglevel+".x)":"") + " kényelmi- és Biblia tanulmányozási kiegészítése";
		m.moduleDescription += "<p>";
		m.moduleDescription += "Segítségével könnyen és hatékonyan lehet tanulmányozni a Szentírást.<br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += MySharewareDialog.getPrgInfo();
		m.moduleDescription += "<br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += "</p>";
	
		//Usage
		m.moduleDescription += "<h3>Használati jog:</h3>";
		m.moduleDescription += "<p>";
		m.moduleDescription += "<b>A</b> megvásárolt terméksorszámok nem évülnek el, azokat tetszőleges hosszú ideig fel lehet használni a 4-es számmal kezdődő program verziókhoz.";
		m.moduleDescription += "A terméksorszám így magában foglalja az összes 4-es főverziójú programmódosítás ingyenes letöltését és telepítését.<br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += "</p>";

		//How many computers?
		m.moduleDescription += "<h3>Hány darab számítógépen használható?</h3>";
		m.moduleDescription += "<p>";
		// The computer-count section appears only in the Hungarian and fallback texts.
		m.moduleDescription += "<b>A</b>mennyiben Ön CD-t vagy valamely modul licenszet vásárolt, az feljogosítja Önt arra, hogy a CD-t vagy a modul licenszet 1 db otthoni számítógépen és még max. 1 db saját használatú munkahelyi számítógépen telepítse, regisztrálja és használja. <b>Tehát egyidejűleg nem 1, hanem max. 2 saját használatú számítógépen használhatja!</b><br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += "</p>";

		//Activation
		m.moduleDescription += "<h3>Aktiválás:</h3>";
		m.moduleDescription += "<p>";
		m.moduleDescription += "<b>A</b> programot telepítés után aktiválni szükséges a megvásárolt terméksorszámmal (hasonlóképp mint ahogy a Windows operációs rendszert is aktiválni kell). Ez azt jelenti, hogy vagy Interneten keresztül vagy e-mailben (regisztráló) kódot kell kérni. CD-s verziónál SMS-ben is kérhető. Ezt az aktiváló kódot a program indulásánál megjelenő ablakban kell begépelni. A folyamata egyszerű, a program részletesen elmagyarázza a lépéseket. Ha mégis segítségre lenne szüksége, akkor a honlapon található <a href=\"http://www.sample-site.example/support.php\"> kapcsolat oldalon</a> keresztül segítünk!<br>";
		m.moduleDescription += "Számítógép újratelepítése után a programot és a modulokat szükséges újraregisztrálni. Tetszőleges számban újraregisztrálhat, figyelembe véve az előző pontokban leírt használati jogot!";
	}

	//egyeb - nyelven
	else {
		m.moduleCode = "Bible-Discovery program extension";
		m.moduleName = "Bible-Discovery program extension for PC/Mac" + (reglevel>0?" (v"+reglevel+".x)":"");
		m.moduleDescription += "<p>";
		m.moduleDescription += "Using this software you can easily and effectively study the Holy Scripture.<br />";
		m.moduleDescription += "<br>";
		m.moduleDescription += MySharewareDialog.getPrgInfo();
		m.moduleDescription += "<br>";
		m.moduleDescription += "<br />";
		m.moduleDescription += "</p>";
	
		//Usage
		m.moduleDescription += "<h3>Usage:</h3>";
		m.moduleDescription += "<p>";
		m.moduleDescription += "<b>T</b>he purchased serial number will not become obsolete, you can unlock all 4.x versions with it. This means that all the free downloads and installations of version 4.x updates are included in the serial number.<br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += "</p>";

		//How many computers?
		m.moduleDescription += "<h3>How many computers can I use it on?</h3>";
		m.moduleDescription += "<p>";
		m.moduleDescription += "One license allows you to register and use the software on 2 different computers at the same time.<br>";
		m.moduleDescription += "<br>";
		m.moduleDescription += "</p>";

		//Activation
		m.moduleDescription += "<h3>Activation:</h3>";
		m.moduleDescription += "<p>";
		m.moduleDescription += "The software should be activated by the purchased serial number (similarly to the activation of Windows). It means that an activation code should be requested via the Internet or via e-mail. This activation code should be entered in the dialog box when the software was started. The process is simple, the steps are explained in details in the software.";
		m.moduleDescription += "</p>";
	}

	//the shareware name is the module name
	m.sharewareName = m.moduleName;
	// Before this return, sharewareName is copied from moduleName after the language branches, so
	// it carries the same translated name and version suffix.
	return m;
}


}
