package com.zalmelin.module;

/**
 * Holds the catalogue data for one module. The fields assigned below are not declared here and are
 * used as they come from MyModuleBase.
 */
public class MyModule extends MyModuleBase implements Cloneable {
	
	/**
	 * Fills the description, language, licensing, trial and image fields for the module named by
	 * code, then always passes the same code to myInitDict. The code must not be null: the first
	 * test calls code.equals, so a null code throws NullPointerException before any field is
	 * touched or myInitDict runs.
	 */
	public void myInitOther(String code) {
		// The branches exclude one another, so at most one block of assignments runs per call. A
		// field that a branch does not assign keeps whatever value it held before the call.
		// moduleShortName is one such field: only the GerNGU branch assigns it.
		if (code.equals("GerSch2000")) {
			// moduleName has to be assigned before sharewareName further down, because that line
			// copies its current value. If this line moved below it, sharewareName would keep the
			// name from before the call.
			moduleName = "Schlachter 2000";
			// This appends rather than assigns. The text is added to whatever moduleDescription
			// already holds, so the field must be set before this call. Calling myInitOther twice
			// on one object repeats the whole description. If the field were null, Java string
			// concatenation would put the text "null" in front of the first line.
			moduleDescription += "Bibeltext der Schlacter<br>";
			moduleDescription += "<br>";
			moduleDescription += "Diese erneute Revision der Schlachter-Bibel von 1951 wurde 1995 von der Genfer Bibelgesellschaft in Auftrag gegeben und als „Schlachter 2000“ herausgegeben. Mitarbeiter dieser Revision waren für die direkte Textbearbeitung Rudolf Ebertshäuser (Lektor), Peter Toscan (Koordinator), Karl-Hermann Kauffmann (Revisionsleiter) und zeitweise für das Neue Testament anfänglich Herbert Jantzen (Grundtextspezialist Altgriechisch), bzw. für das Alte Testament Roger Liebi und Martin Heide (Spezialisten für Hebräisch, bzw. das Umfeld des Alten Testaments). Die Bearbeitungskommission tagte in der Regel in der Freien Brüdergemeinde in Albstadt. Weitere Mitarbeiter waren unter anderem Gottfried Maron (Parallelstellen), der frühere Präsident der Genfer Bibelgesellschaft, mit einem eigenen Team und Gottfried Wüthrich, der frühere Reisesekretär der Genfer Bibelgesellschaft, für die Tangenten zur alten Schlachter-Version. Die elektronische Bearbeitung erfolgte durch die Freie Brüdergemeinde Albstadt, Jürgen Oberwegner und Willi Welte, nachdem der Text der Schlachter-Ausgabe 1951 als Bearbeitungsgrundlage von den Allgäuer Gemeinden um Erwin Keck erfasst worden war. Drucktechnische Fragen wurden vom damaligen Präsidenten der Genfer Bibelgesellschaft, Paul André Eicher, koordiniert. 2003 wurde die Revision nach neun Jahren Bearbeitungszeit abgeschlossen.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Die revidierte Schlachter-Bibel benutzt ausschließlich die Grundtexte der Reformationszeit, das heißt den Textus receptus mit seinen Varianten als Grundlage.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Copyright © 2000 Genfer Bibelgesellschaft<br>";
			moduleDescription += "Wiedergegeben mit freundlicher Genehmigung. Alle Recte vorbehalten. <br>";
			moduleDescription += "<br>";
			// Every branch closes its description with this same distribution-license line.
			moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			// lang is a two-letter language code. Each branch sets it to the language its
			// description is written in: "de" here, "fr", "it" and "en" in the later branches.
			lang = "de";
			author = "Genfer Bibelgesellschaft";
			isFree = false;
			// sharewareType is written out in each branch, not derived from code. It usually
			// equals the code in upper case: "GerSch2000" gives "GERSCH2000" and "GerNGU" gives
			// "GERNGU". It is not always unique: ISV-Appendix also uses "ISV".
			sharewareType = "GERSCH2000";
			// downloadSize is display text that carries its unit, not a number. Comparing or
			// adding sizes would first mean parsing a string such as "4.4 MB".
			downloadSize = "4.4 MB";
			// The image names come from moduleCode, not from the code argument, so moduleCode must
			// already hold the right value when this runs. With moduleCode "ESV", both fields
			// become "ESV.jpg". In every branch the small and large image share one file name.
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			// This is a copy of the moduleName value set at the top of the branch. A later change
			// to moduleName does not update it.
			sharewareName = moduleName;
			// The trial values are set per branch, not shared. The first three branches use 10 for
			// trialDays and 3 for trialDaysNewPrgVersion; every later branch sets both to 0.
			// Changing one module's trial means editing only its branch.
			trialDays = 10;
			trialDaysNewPrgVersion = 3;
			// Both minimum version strings are the same in every branch, but each branch writes
			// its own copy. Raising the requirement for all modules means editing every branch.
			minimumProgramVersion = "3.6.0";
			minimumAndroidProgramVersion = "2.6.0";
		} else if (code.equals("GerNGU")) {
			// This is the only branch that sets moduleShortName. Its value contains the non-ASCII
			// "Ü", while the code it is matched by, "GerNGU", is plain ASCII. So the displayed
			// short name and the lookup key differ in spelling. For every other code,
			// moduleShortName keeps its earlier value.
			moduleShortName = "GerNGÜ";
			moduleName = "Neue Genfer Übersetzung";
			moduleDescription += "Bibeltext der Neuen Genfer Übersetzung — Neues Testament und Psalmen<br>";
			moduleDescription += "<br>";
			moduleDescription += "Die Neue Genfer Übersetzung (NGÜ) ist eine deutschsprachige Ausgabe des Neuen Testaments und der Psalmen. Sie übersetzt den Urtext im Sinne einer kommunikativen Bibelübersetzung, d.h. sie benutzt nach eigenen Angaben eine natürliche und zeitgemäße Sprache.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Die NGÜ baut auf dem Prinzip der funktional-äquivalenten Übersetzung auf, wie sie hauptsächlich der Sprachwissenschaftler Eugene Albert Nida entwickelt hat. Höchste Priorität der Übersetzer war die inhaltliche Genauigkeit, wobei zahlreiche Fußnoten eine wörtliche Übersetzung angeben oder auf Deutungsvarianten hinweisen.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Copyright © 2011 Genfer Bibelgesellschaft<br>";
			moduleDescription += "Wiedergegeben mit freundlicher Genehmigung. Alle Recte vorbehalten. <br>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			lang = "de";
			author = "Genfer Bibelgesellschaft";
			isFree = false;
			sharewareType = "GERNGU";
			downloadSize = "2.1 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			sharewareName = moduleName;
			trialDays = 10;
			trialDaysNewPrgVersion = 3;
			minimumProgramVersion = "3.6.0";
			minimumAndroidProgramVersion = "2.6.0";
		} else if (code.equals("FreSG21")) {
			moduleName = "La Bible Segond 21";
			moduleDescription += "Texte biblique de la Bible Version Segond 21<br>";
			moduleDescription += "Copyright © 2007, Société Biblique de Genève<br>";
			moduleDescription += "Reproduit avec aimable autorisation. Tous droits réservés.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			lang = "fr";
			author = "Genfer Bibelgesellschaft";
			isFree = false;
			sharewareType = "FRESG21";
			downloadSize = "4.4 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			sharewareName = moduleName;
			trialDays = 10;
			trialDaysNewPrgVersion = 3;
			minimumProgramVersion = "3.6.0";
			minimumAndroidProgramVersion = "2.6.0";
		} else if (code.equals("ItaNR2006")) {
			moduleName = "Nuova Riveduta 2006";
			moduleDescription += "Testo biblico de La Sacra Bibbia Nuova Riveduta 2006 - versione standard<br>";
			moduleDescription += "Copyright © 2008, Società Biblica di Ginevra<br>";
			moduleDescription += "Usato con permesso. Tutti i diritti riservati.<br>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			lang = "it";
			author = "Società Biblica di Ginevra";
			isFree = false;
			sharewareType = "ITANR2006";
			downloadSize = "4.5 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			sharewareName = moduleName;
			// Both trial counts are 0 here, unlike the 10 and 3 used by the first three branches.
			trialDays = 0;
			trialDaysNewPrgVersion = 0;
			minimumProgramVersion = "3.6.0";
			minimumAndroidProgramVersion = "2.6.0";
		} else if (code.equals("ISV")) {
			moduleName = "International Standard Version";
			// This branch builds the description from <p> elements with class names and inline
			// style attributes, not from <br>-separated lines. Whatever displays moduleDescription
			// has to accept block HTML with attributes.
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">The Holy Bible: International Standard Version</span><span style=\" font-size: 0.90em; vertical-align: super; color: #000000;\">®</span></p>";
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">U.S. English Imprint</span></p>";
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">Release 2.0</span></p>";
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">Copyright © 1996-2013 The ISV Foundation</span></p>";
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">ALL RIGHTS RESERVED INTERNATIONALLY.</span></p>";
			moduleDescription += "<p class=\"P_Text_body\">&#160;</p>";
			moduleDescription += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">The trademarks “ISV,” “International Standard Version,” and the ISV triglyph device are registered in the United States Patent and Trademark Office by the ISV Foundation. Use of either trademark requires written permission of the ISV Foundation.</span></p>";
			moduleDescription += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">The ISV text may be quoted in any form (written, visual, electronic, or audio) up to and inclusive of five hundred (500) verses without the expressed written permission of the publisher, providing the verses quoted do not amount to a complete book of the Bible and do not account for more than 25 percent of the total text of the work in which they are quoted. Notices of copyright must appear on the title or copyright page of the work as follows:</span></p>";
			moduleDescription += "<p class=\"P_Text_body\"><a id=\"TOC_Abridged\"></a>Scripture taken from the Holy Bible: International Standard Version® Release 2.0. Copyright © 1996-2013 by the ISV Foundation. Used by permission of Davidson Press, LLC. ALL RIGHTS RESERVED INTERNATIONALLY.</p>";
			moduleDescription += "<p class=\"P_Text_body\">When quotations from the ISV text are used in non-commercial media, such as church bulletins, orders of service, sermon outlines, spread sheets, PowerPoint® presentations, transparencies, or other similar media, etc., a complete copyright notice is not required, but the initials (ISV) must appear at the end of each quotation, followed by the version number; e.g. (ISV 2.0).</p>";
			moduleDescription += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">Any commentary or other biblical reference work produced for commercial sale that uses the International Standard Version must obtain written permission for use of the ISV text. Permission requests for commercial use of the ISV, or for uses that exceed the above guidelines, must be directed to and approved in writing by Davidson Press, LLC.</span></p>";
			moduleDescription += "<p class=\"P_Text_body\"><span style=\" font-size: 1.00em;\">Permission requests for non-commercial use of the ISV that exceed the above guidelines must be directed to and approved in writing by the ISV Foundation. Direct email inquiries to the ISV Foundation at info@isv.org or visit </span><span style=\" font-size: 1.00em;\"><a href=\"http://isv.org\">http://isv.org</a></span><span style=\" font-size: 1.00em;\">.</span></p>";
			moduleDescription += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">Printed in USA and published by Davidson Press, LLC. Please direct comments to Davidson Press at isv@davidsonpress.com. Please direct notices of errata to errata@isv.org. Visit our web site at </span><span style=\" font-size: 1.33em;\"><a href=\"http://davidsonpress.com\">http://davidsonpress.com</a></span><span style=\" font-size: 1.33em;\">.</span></p>";
			moduleDescription += "<p class=\"P_Text_body\">Maps provided courtesy of Logos Bible Software (<a href=\"http://logos.com\">http://logos.com</a>). Frontispiece adapted by Larry Vilott for the Holy Bible: International Standard Version from the public domain frontispiece of a folio first edition of the Holy Bible: Authorized (King James) Version, first published circa 5 May 1611. Cover Design by Larry Vilott (copyright © 2001-2013 Davidson Press, LLC). Text Layout: Charles Welty. Ebook Formatting: Ted Cross. Braille Compatibility: Clyde Stout. Database Formatting: Seth Knorr. Typesetting Consulting: Paul Gardner-Stephen and Kieran Clancy. Proofreading: Ron Keyston, Jr.. Cover Graphic (ISBN 978-1-891833-20-5 and 978-1-891833-24-3 only): Sunset over Earth © 1993 Corel Corporation.</p>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			lang = "en";
			author = "The ISV Foundation";
			isFree = false;
			sharewareType = "ISV";
			downloadSize = "6.6 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			sharewareName = moduleName;
			trialDays = 0;
			trialDaysNewPrgVersion = 0;
			minimumProgramVersion = "3.6.0";
			minimumAndroidProgramVersion = "2.6.0";
		} else if (code.equals("ISV-Appendix")) {
			moduleName = "International Standard Version - Appendix";
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">The Holy Bible: International Standard Version</span><span style=\" font-size: 0.90em; vertical-align: super; color: #000000;\">®</span></p>";
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">U.S. English Imprint</span></p>";
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">Release 2.0</span></p>";
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">Copyright © 1996-2013 The ISV Foundation</span></p>";
			moduleDescription += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">ALL RIGHTS RESERVED INTERNATIONALLY.</span></p>";
			moduleDescription += "<p class=\"P_Text_body\">&#160;</p>";
			moduleDescription += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">The trademarks “ISV,” “International Standard Version,” and the ISV triglyph device are registered in the United States Patent and Trademark Office by the ISV Foundation. Use of either trademark requires written permission of the ISV Foundation.</span></p>";
			moduleDescription += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">The ISV text may be quoted in any form (written, visual, electronic, or audio) up to and inclusive of five hundred (500) verses without the expressed written permission of the publisher, providing the verses quoted do not amount to a complete book of the Bible and do not account for more than 25 percent of the total text of the work in which they are quoted. Notices of copyright must appear on the title or copyright page of the work as follows:</span></p>";
			moduleDescription += "<p class=\"P_Text_body\"><a id=\"TOC_Abridged\"></a>Scripture taken from the Holy Bible: International Standard Version® Release 2.0. Copyright © 1996-2013 by the ISV Foundation. Used by permission of Davidson Press, LLC. ALL RIGHTS RESERVED INTERNATIONALLY.</p>";
			moduleDescription += "<p class=\"P_Text_body\">When quotations from the ISV text are used in non-commercial media, such as church bulletins, orders of service, sermon outlines, spread sheets, PowerPoint® presentations, transparencies, or other similar media, etc., a complete copyright notice is not required, but the initials (ISV) must appear at the end of each quotation, followed by the version number; e.g. (ISV 2.0).</p>";
			moduleDescription += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">Any commentary or other biblical reference work produced for commercial sale that uses the International Standard Version must obtain written permission for use of the ISV text. Permission requests for commercial use of the ISV, or for uses that exceed the above guidelines, must be directed to and approved in writing by Davidson Press, LLC.</span></p>";
			moduleDescription += "<p class=\"P_Text_body\"><span style=\" font-size: 1.00em;\">Permission requests for non-commercial use of the ISV that exceed the above guidelines must be directed to and approved in writing by the ISV Foundation. Direct email inquiries to the ISV Foundation at info@isv.org or visit </span><span style=\" font-size: 1.00em;\"><a href=\"http://isv.org\">http://isv.org</a></span><span style=\" font-size: 1.00em;\">.</span></p>";
			moduleDescription += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">Printed in USA and published by Davidson Press, LLC. Please direct comments to Davidson Press at isv@davidsonpress.com. Please direct notices of errata to errata@isv.org. Visit our web site at </span><span style=\" font-size: 1.33em;\"><a href=\"http://davidsonpress.com\">http://davidsonpress.com</a></span><span style=\" font-size: 1.33em;\">.</span></p>";
			moduleDescription += "<p class=\"P_Text_body\">Maps provided courtesy of Logos Bible Software (<a href=\"http://logos.com\">http://logos.com</a>). Frontispiece adapted by Larry Vilott for the Holy Bible: International Standard Version from the public domain frontispiece of a folio first edition of the Holy Bible: Authorized (King James) Version, first published circa 5 May 1611. Cover Design by Larry Vilott (copyright © 2001-2013 Davidson Press, LLC). Text Layout: Charles Welty. Ebook Formatting: Ted Cross. Braille Compatibility: Clyde Stout. Database Formatting: Seth Knorr. Typesetting Consulting: Paul Gardner-Stephen and Kieran Clancy. Proofreading: Ron Keyston, Jr.. Cover Graphic (ISBN 978-1-891833-20-5 and 978-1-891833-24-3 only): Sunset over Earth © 1993 Corel Corporation.</p>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			lang = "en";
			author = "The ISV Foundation";
			isFree = false;
			// This deliberately reuses "ISV", the same value as the ISV branch, so the two codes
			// share one sharewareType.
			sharewareType = "ISV";
			// The download size here differs from the ISV branch, even though the description and
			// type are the same.
			downloadSize = "4.4 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			sharewareName = moduleName;
			trialDays = 0;
			trialDaysNewPrgVersion = 0;
			minimumProgramVersion = "3.6.0";
			minimumAndroidProgramVersion = "2.6.0";
		} else if (code.equals("ESV")) {
			moduleName = "English Standard Version";
			// This branch writes block elements (h1, h2, p) that each end in "\n". Quotation
			// marks, apostrophes and dashes are written as numeric character references instead of
			// typed characters. The closing distribution line still uses <br>, like the other
			// branches.
			moduleDescription += "<h1>License</h1>\n";
			moduleDescription += "<p>The ESV text may be quoted (in written, visual, or electronic form) up to and inclusive of one thousand (1,000) verses without express written permission of the publisher, providing that the verses quoted do not amount to a complete book of the Bible nor do the verses quoted account for 50 percent or more of the total text of the work in which they are quoted.</p>\n";
			moduleDescription += "<p>The ESV text may be quoted for audio use (audio cassettes, CDs, audio television) up to two hundred fifty (250) verses without express written permission of the publisher providing that the verses quoted do not amount to a complete book of the Bible nor do the verses quoted account for 50 percent or more of the total text of the work in which they are quoted.</p>\n";
			moduleDescription += "<p>The Holy Bible, English Standard Version ©2001 Crossway Bibles, a publishing ministry of Good News Publishers. All rights reserved.</p>\n";
			moduleDescription += "<p>This publication contains The Holy Bible, English Standard Version®, copyright ©2001 by Crossway Bibles, a publishing ministry of Good News Publishers. ESV Text Edition: 2007. The ESV® text has been reproduced in cooperation with and by permission of Good News Publishers. Unauthorized reproduction of this publication is prohibited.</p>\n";
			moduleDescription += "<p>The Holy Bible, English Standard Version (ESV) is adapted from the Revised Standard Version of the Bible, copyright Division of Christian Education of the National Council of the Churches of Christ in the U.S.A. All rights reserved.</p>\n";
			moduleDescription += "<p>English Standard Version, ESV, and the ESV logo are registered trademarks of Good News Publishers. Used by permission.</p>\n";
			moduleDescription += "<br>\n";
			moduleDescription += "<h1>Preface to the English Standard Version</h1>\n";
			moduleDescription += "<h2>The Bible</h2>\n";
			moduleDescription += "<p>&#8220;This Book [is] the most valuable thing that this world affords. Here is Wisdom; this is the royal Law; these are the lively Oracles of God.&#8221; With these words the Moderator of the Church of Scotland hands a Bible to the new monarch in Britain&#8217;s coronation service. These words echo the King James Bible translators, who wrote in 1611: &#8220;God&#8217;s sacred Word&#160;.&#160;.&#160;. is that inestimable treasure that excelleth all the riches of the earth.&#8221; This assessment of the Bible is the motivating force behind the publication of the English Standard Version.</p>\n";
			moduleDescription += "<h2>Translation Legacy</h2>\n";
			moduleDescription += "<p>The English Standard Version (ESV) stands in the classic mainstream of English Bible translations over the past half-millennium. The fountainhead of that stream was William Tyndale&#8217;s New Testament of 1526; marking its course were the King James Version of 1611 (KJV), the English Revised Version of 1885 (RV), the American Standard Version of 1901 (ASV), and the Revised Standard Version of 1952 and 1971 (RSV). In that stream, faithfulness to the text and vigorous pursuit of accuracy were combined with simplicity, beauty, and dignity of expression. Our goal has been to carry forward this legacy for a new century.</p>\n";
			moduleDescription += "<p>To this end each word and phrase in the ESV has been carefully weighed against the original Hebrew, Aramaic, and Greek, to ensure the fullest accuracy and clarity and to avoid under-translating or overlooking any nuance of the original text. The words and phrases themselves grow out of the Tyndale&#8211;King James legacy, and most recently out of the RSV, with the 1971 RSV text providing the starting point for our work. Archaic language has been brought to current usage and significant corrections have been made in the translation of key texts. But throughout, our goal has been to retain the depth of meaning and enduring language that have made their indelible mark on the English-speaking world and have defined the life and doctrine of the church over the last four centuries.</p>\n";
			moduleDescription += "<h2>Translation Philosophy</h2>\n";
			moduleDescription += "<p>The ESV is an &#8220;essentially literal&#8221; translation that seeks as far as possible to capture the precise wording of the original text and the personal style of each Bible writer. As such, its emphasis is on &#8220;word-for-word&#8221; correspondence, at the same time taking into account differences of grammar, syntax, and idiom between current literary English and the original languages. Thus it seeks to be transparent to the original text, letting the reader see as directly as possible the structure and meaning of the original.</p>\n";
			moduleDescription += "<p>In contrast to the ESV, some Bible versions have followed a &#8220;thought-for-thought&#8221; rather than &#8220;word-for-word&#8221; translation philosophy, emphasizing &#8220;dynamic equivalence&#8221; rather than the &#8220;essentially literal&#8221; meaning of the original. A &#8220;thought-for-thought&#8221; translation is of necessity more inclined to reflect the interpretive opinions of the translator and the influences of contemporary culture.</p>\n";
			moduleDescription += "<p>Every translation is at many points a trade-off between literal precision and readability, between &#8220;formal equivalence&#8221; in expression and &#8220;functional equivalence&#8221; in communication, and the ESV is no exception. Within this framework we have sought to be &#8220;as literal as possible&#8221; while maintaining clarity of expression and literary excellence. Therefore, to the extent that plain English permits and the meaning in each case allows, we have sought to use the same English word for important recurring words in the original; and, as far as grammar and syntax allow, we have rendered Old Testament passages cited in the New in ways that show their correspondence. Thus in each of these areas, as well as throughout the Bible as a whole, we have sought to capture the echoes and overtones of meaning that are so abundantly present in the original texts.</p>\n";
			moduleDescription += "<p>As an essentially literal translation, then, the ESV seeks to carry over every possible nuance of meaning in the original words of Scripture into our own language. As such, the ESV is ideally suited for in-depth study of the Bible. Indeed, with its emphasis on literary excellence, the ESV is equally suited for public reading and preaching, for private reading and reflection, for both academic and devotional study, and for Scripture memorization.</p>\n";
			moduleDescription += "<h2>Translation Principles and Style</h2>\n";
			moduleDescription += "<p>The ESV also carries forward classic translation principles in its literary style. Accordingly it retains theological terminology&#8212;words such as grace, faith, justification, sanctification, redemption, regeneration, reconciliation, propitiation&#8212;because of their central importance for Christian doctrine and also because the underlying Greek words were already becoming key words and technical terms in New Testament times.</p>\n";
			moduleDescription += "<p>The ESV lets the stylistic variety of the biblical writers fully express itself&#8212;from the exalted prose that opens Genesis, to the flowing narratives of the historical books, to the rich metaphors and dramatic imagery of the poetic books, to the ringing rhetorical indictments in the prophetic books, to the smooth elegance of Luke, to the profound simplicities of John, and the closely reasoned logic of Paul.</p>\n";
			moduleDescription += "<p>In punctuating, paragraphing, dividing long sentences, and rendering connectives, the ESV follows the path that seems to make the ongoing flow of thought clearest in English. The biblical languages regularly connect sentences by frequent repetition of words such as &#8220;and,&#8221; &#8220;but,&#8221; and &#8220;for,&#8221; in a way that goes beyond the conventions of literary English. Effective translation, however, requires that these links in the original be reproduced so that the flow of the argument will be transparent to the reader. We have therefore normally translated these connectives, though occasionally we have varied the rendering by using alternatives (such as &#8220;also,&#8221; &#8220;however,&#8221; &#8220;now,&#8221; &#8220;so,&#8221; &#8220;then,&#8221; or &#8220;thus&#8221;) when they better capture the sense in specific instances.</p>\n";
			moduleDescription += "<p>In the area of gender language, the goal of the ESV is to render literally what is in the original. For example, &#8220;anyone&#8221; replaces &#8220;any man&#8221; where there is no word corresponding to &#8220;man&#8221; in the original languages, and &#8220;people&#8221; rather than &#8220;men&#8221; is regularly used where the original languages refer to both men and women. But the words &#8220;man&#8221; and &#8220;men&#8221; are retained where a male meaning component is part of the original Greek or Hebrew. Likewise, the word &#8220;man&#8221; has been retained where the original text intends to convey a clear contrast between &#8220;God&#8221; on the one hand and &#8220;man&#8221; on the other hand, with &#8220;man&#8221; being used in the collective sense of the whole human race (see Luke 2:52). Similarly, the English word &#8220;brothers&#8221; (translating the Greek word <em>adelphoi</em>) is retained as an important familial form of address between fellow-Jews and fellow-Christians in the first century. A recurring note is included to indicate that the term &#8220;brothers&#8221; (<em>adelphoi</em>) was often used in Greek to refer to both men and women, and to indicate the specific instances in the text where this is the case. In addition, the English word &#8220;sons&#8221; (translating the Greek word <em>huioi</em>) is retained in specific instances because the underlying Greek term usually includes a male meaning component and it was used as a legal term in the adoption and inheritance laws of first-century Rome. As used by the apostle Paul, this term refers to the status of all Christians, both men and women, who, having been adopted into God&#8217;s family, now enjoy all the privileges, obligations, and inheritance rights of God&#8217;s children.</p>\n";
			moduleDescription += "<p>The inclusive use of the generic &#8220;he&#8221; has also regularly been retained, because this is consistent with similar usage in the original languages and because an essentially literal translation would be impossible without it.</p>\n";
			moduleDescription += "<p>In each case the objective has been transparency to the original text, allowing the reader to understand the original on its own terms rather than on the terms of our present-day culture.</p>\n";
			moduleDescription += "<h2>The Translation of Specialized Terms</h2>\n";
			moduleDescription += "<p>In the translation of biblical terms referring to God, the ESV takes great care to convey the specific nuances of meaning of the original Hebrew and Greek terms. First, concerning terms that refer to God in the Old Testament: God, the Maker of heaven and earth, introduced himself to the people of Israel with a special personal name, the consonants for which are YHWH (see Exodus 3:14&#8211;15). Scholars call this the &#8220;Tetragrammaton,&#8221; a Greek term referring to the four Hebrew letters YHWH. The exact pronunciation of YHWH is uncertain, because the Jewish people considered the personal name of God to be so holy that it should never be spoken aloud. Instead of reading the word YHWH, they would normally read the Hebrew word <em>&#8217;adonay</em> (&#8220;Lord&#8221;), and the ancient translations into Greek, Syriac, and Aramaic also followed this practice. When the vowels of the word <em>&#8217;adonay</em> are placed with the consonants of YHWH, this results in the familiar word <em>Jehovah</em> that was used in some earlier English Bible translations. As is common among English translations today, the ESV usually renders the personal name of God (YHWH) with the word <span class=\"small-caps\">Lord</span> (printed in small capitals). An exception to this is when the Hebrew word <em>&#8217;adonay</em> appears together with YHWH, in which case the two words are rendered together as &#8220;the Lord [in lower case] <span class=\"small-caps\">God</span> [in small capitals].&#8221; In contrast to the personal name for God (YHWH), the more general name for God in Old Testament Hebrew is <em>&#8217;elohim</em> and its related forms of <em>&#8217;el</em> or <em>&#8217;eloah</em>, all of which are normally translated &#8220;God&#8221; (in lower case letters). The use of these different ways to translate the Hebrew words for God is especially beneficial to the English reader, enabling the reader to see and understand the different ways that the <em>personal</em> name and the <em>general</em> name for God are both used to refer to the <em>One True God</em> of the Old Testament.</p>\n";
			moduleDescription += "<p>Second, in the New Testament, the Greek word <em>Christos</em> has been translated consistently as &#8220;Christ.&#8221; Although the term originally meant &#8220;anointed,&#8221; among Jews in New Testament times the term came to designate the Messiah, the great Savior that God had promised to raise up. In other New Testament contexts, however, especially among Gentiles, <em>Christos</em> (&#8220;Christ&#8221;) was on its way to becoming a proper name. It is important, therefore, to keep the context in mind in understanding the various ways that <em>Christos</em> (&#8220;Christ&#8221;) is used in the New Testament. At the same time, in accord with its &#8220;essentially literal&#8221; translation philosophy, the ESV has retained consistency and concordance in the translation of <em>Christos</em> (&#8220;Christ&#8221;) throughout the New Testament.</p>\n";
			moduleDescription += "<p>Third, a particular difficulty is presented when words in biblical Hebrew and Greek refer to ancient practices and institutions that do not correspond directly to those in the modern world. Such is the case in the translation of <em>&#8216;ebed</em> (Hebrew) and <em>doulos</em> (Greek), terms which are often rendered &#8220;slave.&#8221; These terms, however, actually cover a range of relationships that require a range of renderings&#8212;either &#8220;slave,&#8221; &#8220;bondservant,&#8221; or &#8220;servant&#8221;&#8212;depending on the context. Further, the word &#8220;slave&#8221; currently carries associations with the often brutal and dehumanizing institution of slavery in nineteenth-century America. For this reason, the ESV translation of the words <em>&#8216;ebed</em> and <em>doulos</em> has been undertaken with particular attention to their meaning in each specific context. Thus in Old Testament times, one might enter slavery either voluntarily (e.g., to escape poverty or to pay off a debt) or involuntarily (e.g., by birth, by being captured in battle, or by judicial sentence). Protection for all in servitude in ancient Israel was provided by the Mosaic Law. In New Testament times, a <em>doulos</em> is often best described as a &#8220;bondservant&#8221;&#8212;that is, as someone bound to serve his master for a specific (usually lengthy) period of time, but also as someone who might nevertheless own property, achieve social advancement, and even be released or purchase his freedom. The ESV usage thus seeks to express the nuance of meaning in each context. Where absolute ownership by a master is in view (as in Romans 6), &#8220;slave&#8221; is used; where a more limited form of servitude is in view, &#8220;bondservant&#8221; is used (as in 1 Corinthians 7:21&#8211;24); where the context indicates a wide range of freedom (as in John 4:51), &#8220;servant&#8221; is preferred. Footnotes are generally provided to identify the Hebrew or Greek and the range of meaning that these terms may carry in each case.</p>\n";
			moduleDescription += "<p>Fourth, it is sometimes suggested that Bible translations should capitalize pronouns referring to deity. It has seemed best not to capitalize deity pronouns in the ESV, however, for the following reasons: first, there is nothing in the original Hebrew and Greek manuscripts that corresponds to such capitalization; second, the practice of capitalizing deity pronouns in English Bible translations is a recent innovation, which began only in the mid-twentieth century; and, third, such capitalization is absent from the KJV Bible and the whole stream of Bible translations that the ESV seeks to carry forward.</p>\n";
			moduleDescription += "<p>A fifth specialized term, the word &#8220;behold,&#8221; usually has been retained as the most common translation for the Hebrew word <em>hinneh</em> and the Greek word <em>idou</em>. Both of these words mean something like &#8220;Pay careful attention to what follows! This is important!&#8221; Other than the word &#8220;behold,&#8221; there is no single word in English that fits well in most contexts. Although &#8220;Look!&#8221; and &#8220;See!&#8221; and &#8220;Listen!&#8221; would be workable in some contexts, in many others these words lack sufficient weight and dignity. Given the principles of &#8220;essentially literal&#8221; translation, it is important not to leave <em>hinneh</em> and <em>idou</em> completely untranslated, and so to lose the intended emphasis in the original languages. The older and more formal word &#8220;behold&#8221; has usually been retained, therefore, as the best available option for conveying the original sense of meaning.</p>\n";
			moduleDescription += "<h2>Textual Basis and Resources</h2>\n";
			moduleDescription += "<p>The ESV is based on the Masoretic text of the Hebrew Bible as found in <em>Biblia Hebraica Stuttgartensia</em> (2nd ed., 1983), and on the Greek text in the 1993 editions of the <em>Greek New Testament</em> (4th corrected ed.), published by the United Bible Societies (UBS), and <em>Novum Testamentum Graece</em> (27th ed.), edited by Nestle and Aland. The currently renewed respect among Old Testament scholars for the Masoretic text is reflected in the ESV&#8217;s attempt, wherever possible, to translate difficult Hebrew passages as they stand in the Masoretic text rather than resorting to emendations or to finding an alternative reading in the ancient versions. In exceptional, difficult cases, the Dead Sea Scrolls, the Septuagint, the Samaritan Pentateuch, the Syriac Peshitta, the Latin Vulgate, and other sources were consulted to shed possible light on the text, or, if necessary, to support a divergence from the Masoretic text. Similarly, in a few difficult cases in the New Testament, the ESV has followed a Greek text different from the text given preference in the UBS/Nestle-Aland 27th edition. Throughout, the translation team has benefited greatly from the massive textual resources that have become readily available recently, from new insights into biblical laws and culture, and from current advances in Hebrew and Greek lexicography and grammatical understanding.</p>\n";
			moduleDescription += "<h2>Textual Footnotes</h2>\n";
			moduleDescription += "<p>The footnotes that accompany the ESV text are an integral part of the ESV translation, informing the reader of textual variations and difficulties and showing how these have been resolved by the ESV translation team. In addition to this, the footnotes indicate significant alternative readings and occasionally provide an explanation for technical terms or for a difficult reading in the text.</p>\n";
			moduleDescription += "<h2>Publishing Team</h2>\n";
			moduleDescription += "<p>The ESV publishing team includes more than a hundred people. The fourteen-member Translation Oversight Committee has benefited from the work of more than fifty biblical experts serving as Translation Review Scholars and from the comments of the more than fifty members of the Advisory Council, all of which has been carried out under the auspices of the Good News Publishers Board of Directors. This hundred-plus-member team shares a common commitment to the truth of God&#8217;s Word and to historic Christian orthodoxy and is international in scope, including leaders in many denominations.</p>\n";
			moduleDescription += "<h2>To God&#8217;s Honor and Praise</h2>\n";
			moduleDescription += "<p>We know that no Bible translation is perfect or final; but we also know that God uses imperfect and inadequate things to his honor and praise. So to our triune God and to his people we offer what we have done, with our prayers that it may prove useful, with gratitude for much help given, and with ongoing wonder that our God should ever have entrusted to us so momentous a task.</p>\n";
			moduleDescription += "<p class=\"closing\"><em>Soli Deo Gloria!</em>&#8212;To God alone be the glory!</p>\n";
			moduleDescription += "<p class=\"signature\">The Translation Oversight Committee*</p>\n";
			moduleDescription += "<p>*A complete list of the Translation Oversight Committee, the Translation Review Scholars, and the Advisory Council, is available upon request from Crossway.</p>\n";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			lang = "en";
			author = "Crossway";
			isFree = false;
			sharewareType = "ESV";
			downloadSize = "5.5 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			sharewareName = moduleName;
			trialDays = 0;
			trialDaysNewPrgVersion = 0;
			minimumProgramVersion = "3.6.0";
			minimumAndroidProgramVersion = "2.6.0";
		} else if (code.equals("CJB")) {
			moduleName = "Complete Jewish Bible";
			moduleDescription += "<p>Presenting the Word of God as a unified Jewish book, the Complete Jewish Bible (CJB) is a translation for Jews and non-Jews alike. It connects readers with the Jewishness of the Messiah. Names and key terms are returned to their original Hebrew and presented in easy-to-understand transliterations, enabling the reader to say them the way Yeshua (Jesus) did.</p>";
			moduleDescription += "<p>The CJB is a translation of the Bible into English by Dr. David H. Stern. It consists of Dr. Stern's revised translation of the Old Testament (Tanakh) plus his original Jewish New Testament (B'rit Hadashah) translation in one volume. It was published in its entirety in 1998 by Jewish New Testament Publications, Inc.</p>";
			moduleDescription += "<p>The Old Testament translation is a paraphrase of the public domain 1917 Jewish Publication Society version. The New Testament section is Dr. Stern's original translation from the ancient Greek.</p>";
			moduleDescription += "<p>Dr. Stern's purpose for producing the Complete Jewish Bible was \"to restore God’s Word to its original Jewish context and culture as well as be in easily read modern English.\"</p>";
			moduleDescription += "<p>The CJB follows the order and the names of the Old Testament books in the Jewish Bible, rather than those of typical Christian Bibles. It uses Hebrew names for people and places, such as Eliyahu for \"Elijah\", and Sha'ul for \"Saul.\" The work also incorporates Hebrew and Yiddish expressions, such as matzah for \"unleavened bread\" and mikveh for \"ritual immersion pool\".</p>";
			moduleDescription += "<br>";
			moduleDescription += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			lang = "en";
			author = "Messianic Jewish Publishers";
			isFree = false;
			sharewareType = "CJB";
			downloadSize = "4.2 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			sharewareName = moduleName;
			trialDays = 0;
			trialDaysNewPrgVersion = 0;
			minimumProgramVersion = "3.6.0";
			minimumAndroidProgramVersion = "2.6.0";
		}
		// This call is outside the if chain, so it runs for every code, matched or not. For a
		// matched code, the fields above are already set when it runs; moving the call before the
		// if chain would change that order.
		myInitDict(code);
	}

}
