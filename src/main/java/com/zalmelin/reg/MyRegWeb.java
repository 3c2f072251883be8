/*
 * Registers program modules against a remote registration server and mirrors the outcome in local
 * registration records. Each request method builds a GET URL carrying the email, the encrypted
 * password, the language, the platform and the program type. It fetches the XML reply and hands it
 * to importXML, which rebuilds emailObject and errorV and, for listing calls, productNumberV.
 * Callers check isError and getErrors after each call, because every import starts from an empty
 * error list. registerSharewareTypes chains listProductNumbers, registerUser and
 * registerProductNumber, and registerProductNumber writes and saves MyRegRecord entries through
 * MyRegUtil.myReg; unregistering reverses this.
 */
package com.zalmelin.reg;

import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyStopInterface;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyUtilBase;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.util.Date;

public class MyRegWeb {
	/**
	 * The constructor and fillDef turn null into an empty string, so the isEmpty checks on email,
	 * not null checks, decide whether a request is sent.
	 */
	public String email;
	/**
	 * Held in plain form; getEncryptedEmailPassword is applied each time it is put into a request
	 * URL.
	 */
	public String password;
	public String fullname;

	/**
	 * Account data from the last reply that held an email tag; importXML sets it to null at the
	 * start of every import, so it reflects only the most recent call.
	 */
	public MyRegWebEmail emailObject;
	/**
	 * Product numbers from the last listing reply; null until an import with initProductNumbers
	 * true has run, and getModulesWithoutEnoughLicenses reads it without a null check, so a
	 * listing must come first.
	 */
	public MyVector productNumberV;
	/**
	 * Error texts from the last import; importXML replaces it with a fresh vector each time, so
	 * errors never carry over from one call to the next.
	 */
	public MyVector errorV = new MyVector(1);
	
	/**
	 * Optional progress sink; when set, it gets one message per product number examined in
	 * registerSharewareTypes and a START and END message around each import.
	 */
	public MyStopInterface stopInterface;
	
	/**
	 * Parent component for the error dialogs shown through MyUtil.msgError.
	 */
	Component	context;
	
	/**
	 * Only the three strings are normalised; context is stored as given and may be null.
	 */
	public MyRegWeb(String email, String password, String fullname, Component context)
	{
		if (email==null) email = "";
		if (password==null) password = "";
		if (fullname==null) fullname = "";
		
		this.email = email;		
		this.password = password;
		this.fullname = fullname;
		
		this.context = context;
	}
	
	/**
	 * Builds an instance from the stored user settings via fillDef, so the password field ends up
	 * decrypted.
	 */
	public static MyRegWeb  getDefRegWeb(Component context) throws Throwable
	{
		MyRegWeb vissza = new MyRegWeb("", "", "", context);		
		fillDef(vissza);
		return vissza;
	}
	
	public static void fillDef(MyRegWeb regWeb) throws Throwable 
	{
		String email = BibleUtil.sysDataProperties.getProperty("USEREMAIL");
		String password = BibleUtil.sysDataProperties.getProperty("USERPW");		
		// The stored password is kept encrypted and Base64 encoded; decrypting it here gives the
		// field the same plain form as a password passed to the constructor.
		password = getDecryptedEmailPassword(password);		
		String fullname = BibleUtil.sysDataProperties.getProperty("USERNAME");

		// Missing settings fall back to empty strings, and an empty email makes most request
		// methods skip the request.
		if (email==null) email = "";
		if (password==null) password = "";
		if (fullname==null) fullname = "";
				
		regWeb.email = email;		
		regWeb.password = password;
		regWeb.fullname = fullname;
	}
	
	/**
	 * Encrypts with the key from getEmailPasswordPw and Base64 encodes the result, giving text
	 * that is then URL encoded into the pw parameter; getDecryptedEmailPassword reverses it with
	 * the same key.
	 */
	public static String getEncryptedEmailPassword(String textStr)
	{
		String textPasswStr = getEmailPasswordPw();		
		String textEncryptedBase64Str = MyUtilBase.stringToEncryptedBase64String(textStr, textPasswStr);
		return textEncryptedBase64Str;
	}

	public static String getDecryptedEmailPassword(String textEncryptedBase64Str)
	{
		String textPasswStr = getEmailPasswordPw();
		String textStr = MyUtilBase.encryptedBase64StringToString(textEncryptedBase64Str, textPasswStr);;
		return textStr;
	}

	/**
	 * Encryption and decryption both take their key from here, so changing it means stored USERPW
	 * values and passwords returned by the server no longer decrypt to their original text.
	 */
	public static String getEmailPasswordPw()
	{
		String textPasswStr = "CHANGE_ME_EMAIL_PASSWORD_KEY";
		return textPasswStr;
	}
	
	/**
	 * A null filter lets registerSharewareTypes register every installed module it can find a
	 * license for, not just a chosen subset.
	 */
	public MyVector  registerAll() throws Throwable {
		return registerSharewareTypes(null);
	}
	
	/**
	 * Returns the SharewareTypes of each product number it registered, or null when email is empty
	 * or any server step fails; a failure part way leaves earlier registrations in place. A
	 * non-null toRegisterSharewareTypeV limits registration to numbers covering at least one
	 * listed type.
	 */
	public MyVector  registerSharewareTypes(MyVector toRegisterSharewareTypeV) throws Throwable {
		MyVector retV = new MyVector();
		
		if (MyUtil.isEmpty(email)) return null;
				
		// Refreshes productNumberV from the server before licenses are chosen; the loops below
		// depend on it.
		listProductNumbers();
		if (isError()) {
			MyUtil.msgError(getErrors(), context);
			return null;
		}
		
		// When the listing reply held no account data, or a full name different from the local
		// one, registerUser brings the server account in line with the local fields before
		// anything is registered.
		if (emailObject==null || MyUtil.isEmpty(emailObject.email)) {
			registerUser("");
			if (isError()) {
				MyUtil.msgError(getErrors(), context);
				return null;
			}
		}
		else if (fullname!=null && !fullname.equals(emailObject.fullname)) {
			registerUser("");
			if (isError()) {
				MyUtil.msgError(getErrors(), context);
				return null;
			}
		}
		
		// Local records of installed modules; each is matched by its shareware field against the
		// types a product number covers.
		MyVector regCurInstalledV = MyRegUtil.getInstalledRecords();				
		
		// platformStep 1 only handles product numbers containing the program's own module;
		// steps: already on this computer, then bundles with free licenses, then any with free licenses
		for (int platformStep = 1;platformStep<=2;platformStep++) {	
			for (int step = 1;step<=3;step++) {				
				for (int i=0;i<productNumberV.size();i++) {
					MyRegWebProductNumber myRegWebProductNumber = (MyRegWebProductNumber) productNumberV.get(i);					
					MyRegWebProductNumber.SharewareTypes sharewareTypes = myRegWebProductNumber.getSharewareTypes();
					
					if (stopInterface!=null) {
						stopInterface.displayMessage("registerAll", myRegWebProductNumber.productnumber, "", null);					
					}				
					
					// Numbers that are not usable on this platform are skipped in every pass and
					// step.
					if (!sharewareTypes.isAvailableForThisPlatform()) continue;
					if (platformStep==1 && !sharewareTypes.sharewareTypeV.contains(MyModule.getPrgSharewareType())) continue;
					
					boolean lehet = false;					
					if (step==1) {
						if (myRegWebProductNumber.isThisCoumputer()) lehet = true;
					}
					else if (step==2) {
						// For example, a number covering two types with a positive free-license
						// count qualifies in step 2, while a number covering a single type waits
						// for step 3.
						if (sharewareTypes.sharewareTypeV.size()>=2 && 
							myRegWebProductNumber.getAvailableLicenseNumber()>0) lehet = true;
					}
					else if (step==3) {
						if (myRegWebProductNumber.getAvailableLicenseNumber()>0) lehet = true;
					}
					
					// This check overrides every step: a number that covers the program's own type
					// but whose registration level is below the program's required level is never
					// used.
					if (sharewareTypes.sharewareTypeV.contains(MyModule.getPrgSharewareType())) {
						if (myRegWebProductNumber.getRegLevel()<MyModule.getPrgSharewareRegLevel()) lehet = false;
					}
					
					if (lehet) {
					
					
						// Records whether any installed module belongs to this number; when none
						// does, the block after this loop can still register the number for its
						// unregistered types.
						boolean installed = false;
						for (int j=0;j<regCurInstalledV.size();j++) {
							MyRegRecord record = (MyRegRecord) regCurInstalledV.get(j);
							
							if (!installed && sharewareTypes.sharewareTypeV.contains(record.shareware))	installed = true;					
							
							boolean isRegistered = MyRegUtil.myReg.isRegistered(record);					
							// Modules that are registered and not flagged for reregistration need
							// no license.
							if (isRegistered && !record.needReregister) continue;		
						
							// lehet is reused here for this one record: it is true only when the
							// number covers the record's module.
							lehet = false;			
							if (sharewareTypes.sharewareTypeV.contains(record.shareware)) lehet = true;
							
							if (lehet) {
								lehet = true;
								if (toRegisterSharewareTypeV!=null && !toRegisterSharewareTypeV.contains(record.shareware)) {
									lehet = false;
								}
								if (lehet) {							
									// The number is registered once per matching record;
									// registerProductNumber has already shown any error, so a
									// failure only needs to abort with null.
									if (!registerProductNumber(myRegWebProductNumber.productnumber)) {
										return null;
									}
									
									retV.add(sharewareTypes);
								}
							}
						}
						
						// No installed module matched, so the number is still registered when at
						// least one of its types is unregistered and, if a filter is given, at
						// least one type is in that filter.
						if (!installed) {
							// A number that covers no types is never registered through this path.
							if (sharewareTypes.sharewareTypeV.size()!=0) {
								lehet = false;
								for (int j=0;j<sharewareTypes.sharewareTypeV.size();j++) {
									String shareware =  (String) sharewareTypes.sharewareTypeV.get(j);
									
									boolean isRegistered = MyRegUtil.myReg.isRegistered(shareware);
									if (!isRegistered) {
										lehet = true;
										break;
									}
								}
								if (lehet) {							
									if (toRegisterSharewareTypeV!=null) {
										lehet = false;
										for (int j=0;j<sharewareTypes.sharewareTypeV.size();j++) {
											String shareware =  (String) sharewareTypes.sharewareTypeV.get(j);											
											if (toRegisterSharewareTypeV.contains(shareware)) {
												lehet = true;
												break;
											}											
										}
									}
									if (lehet) {									
										if (!registerProductNumber(myRegWebProductNumber.productnumber)) {
											return null;
										}
										
										retV.add(sharewareTypes);
									}
								}
							}
						}									
					}
				}
			}
		}
		
		return retV;
	}

	/**
	 * Returns the types of installed modules that still need a license, are covered by some usable
	 * number, and find no free license on any of them; returns null when email is empty. For
	 * example, module A covered only by a number with a free count of 0 is reported, but if
	 * another usable number covering A has 1 free, A is not reported. Modules that no number
	 * covers are not reported.
	 */
	public MyVector  getModulesWithoutEnoughLicenses() throws Throwable {
		MyVector retV = new MyVector();
		
		if (MyUtil.isEmpty(email)) return null;
				
		MyVector regCurInstalledV = MyRegUtil.getInstalledRecords();
		
		for (int j=0;j<regCurInstalledV.size();j++) {
			MyRegRecord record = (MyRegRecord) regCurInstalledV.get(j);
			
			boolean isRegistered = MyRegUtil.myReg.isRegistered(record);					
			if (isRegistered && !record.needReregister) continue;		
			
			boolean haveAnyLicense = false;
			boolean haveEnoughLicense = false;
			for (int i=0;i<productNumberV.size();i++) {
			
				MyRegWebProductNumber myRegWebProductNumber = (MyRegWebProductNumber) productNumberV.get(i);					
				MyRegWebProductNumber.SharewareTypes sharewareTypes = myRegWebProductNumber.getSharewareTypes();
			
				if (!sharewareTypes.isAvailableForThisPlatform()) continue;
				
				// This is the same registration-level rule as in registerSharewareTypes, so both
				// methods agree on which numbers count.
				if (sharewareTypes.sharewareTypeV.contains(MyModule.getPrgSharewareType())) {
					if (myRegWebProductNumber.getRegLevel()<MyModule.getPrgSharewareRegLevel()) continue;					
				}
				
				if (sharewareTypes.sharewareTypeV.contains(record.shareware)) {
					haveAnyLicense = true;
					if (myRegWebProductNumber.getAvailableLicenseNumber()>0) {
						haveEnoughLicense = true;
						break;
					}
				}			
			}
			if (haveAnyLicense && !haveEnoughLicense) {
				retV.addUnique(record.shareware);
			}
		}
		
		return retV;
	}
	
	/**
	 * The result goes into the platform parameter of every request; only the two values shown are
	 * produced.
	 */
	public String getPlatformStr()
	{
		String platform = "PC";
		if (BibleUtil.isAndroid()) platform = "ANDROID";  	
		return platform;
	}
	
	/**
	 * Creates or updates the server account for email. With an empty email it returns at once,
	 * leaving emailObject and errorV as the previous call left them.
	 */
	public void registerUser(String listcode) throws Throwable {
		if (MyUtil.isEmpty(email)) return;		
		
		String hostlanguage = MyLanguageUtil.getLocaleLanguage();
		
		String urlStr = "";
		urlStr += "https://www.registration.example/";
		urlStr += "index.php?option=com_mzscontent&tmpl=component&code=prgreg";
		urlStr += "&operation=REG_USER";		
		urlStr += "&listcode=" + MyUtil.getURLEncoded(listcode);
		urlStr += "&fullname=" + MyUtil.getURLEncoded(fullname);
		urlStr += "&hostlanguage=" + MyUtil.getURLEncoded(hostlanguage);
		urlStr += "&email=" + MyUtil.getURLEncoded(email);
		// The password is sent encrypted and then URL encoded.
		urlStr += "&pw=" + MyUtil.getURLEncoded(getEncryptedEmailPassword(password));
		urlStr += "&language=" + MyUtil.getURLEncoded(MyLanguageUtil.getCurLanguageCode());
		urlStr += "&platform=" + MyUtil.getURLEncoded(getPlatformStr());
		urlStr += "&program_type=" + MyUtil.getURLEncoded(BibleUtil.getProgramType());
		String xmlStr = MyUtil.getHttpUrlData(urlStr);
		// Passing initProductNumbers as false keeps productNumberV; only emailObject and errorV
		// are rebuilt.
		importXML(xmlStr, false);
	}

	/**
	 * Sends the billing fields held in emailObject, so a call that filled emailObject, such as
	 * listEmail, must run first.
	 */
	public void registerBilling() throws Throwable {
		if (MyUtil.isEmpty(email)) return;	
		
		String urlStr = "";
		urlStr += "https://www.registration.example/";
		urlStr += "index.php?option=com_mzscontent&tmpl=component&code=prgreg";
		urlStr += "&operation=REG_BILLING";
		urlStr += "&countrycode=" + MyUtil.getURLEncoded(emailObject.countrycode);
		urlStr += "&city=" + MyUtil.getURLEncoded(emailObject.city);		
		urlStr += "&address_1=" + MyUtil.getURLEncoded(emailObject.address_1);
		urlStr += "&address_2=" + MyUtil.getURLEncoded(emailObject.address_2);
		urlStr += "&zip=" + MyUtil.getURLEncoded(emailObject.zip);
		urlStr += "&company=" + MyUtil.getURLEncoded(emailObject.company);
		urlStr += "&taxnumber=" + MyUtil.getURLEncoded(emailObject.taxnumber);
		urlStr += "&email=" + MyUtil.getURLEncoded(email);
		urlStr += "&pw=" + MyUtil.getURLEncoded(getEncryptedEmailPassword(password));
		urlStr += "&language=" + MyUtil.getURLEncoded(MyLanguageUtil.getCurLanguageCode());
		urlStr += "&platform=" + MyUtil.getURLEncoded(getPlatformStr());
		urlStr += "&programversion=" + MyUtil.getURLEncoded("4.1.0");
		urlStr += "&program_type=" + MyUtil.getURLEncoded(BibleUtil.getProgramType());
		String xmlStr = MyUtil.getHttpUrlData(urlStr);
		importXML(xmlStr, false);
	}
	
	/**
	 * Registers the number without asking for a change of owner.
	 */
	public boolean registerProductNumber(String productNumberStr) throws Throwable {
		return registerProductNumber(productNumberStr, false);
	}
	
	/**
	 * The steps run in order: check the account with listEmail, create it if missing, add this
	 * computer online, then write and save the local records. Any server error is shown to the
	 * user and gives false, and the local records change only after the online step has succeeded.
	 */
	public boolean registerProductNumber(String productNumberStr, boolean newOwner) throws Throwable {		
		if (MyUtil.isEmpty(email)) {
			MyUtil.msgError(MyUtil.fordit("You must fill in the e-mail field."), context);
			return false;
		}
		
		listEmail();
		if (isError()) {
			MyUtil.msgError(getErrors(), context);
			return false;
		}
		
		if (emailObject==null || MyUtil.isEmpty(emailObject.email)) {
			registerUser("");
			if (isError()) {
				MyUtil.msgError(getErrors(), context);
				return false;
			}
		}		

		registerProductNumberInWeb(productNumberStr, newOwner);
		if (isError()) {
			MyUtil.msgError(getErrors(), context);
			return false;
		}

		// Its return value is not used; this method's result depends only on the server steps.
		registerProductNumberInDatabase(productNumberStr, email, fullname);
		
		MyRegUtil.myReg.saveRecordsIfChanged();			
        MyRegUtil.myReg.saveRecordsForAllUsers();
        
        return true;
	}	
		
	/**
	 * Marks every module covered by cdNumberStr as registered in the local records and returns
	 * true when at least one record was updated. The covered types come from
	 * MyRegWebProductNumber.getSharewareTypes for the number string, not from productNumberV.
	 */
	public static boolean registerProductNumberInDatabase(String cdNumberStr, 
				String userEmailStr, String userNameStr) throws Throwable {
		
		String hostStr = MyUtil.getHostName();
		if (hostStr==null) hostStr = "";		
		hostStr = hostStr.trim();	
		
		boolean vissza = false;
		
		MyRegWebProductNumber.SharewareTypes sharewareTypes = MyRegWebProductNumber.getSharewareTypes(cdNumberStr);
		for (int i=0;i<sharewareTypes.sharewareTypeV.size();i++) {
		
			MyRegRecord record = MyRegUtil.myReg.getRecord((String)sharewareTypes.sharewareTypeV.get(i), true);		
					
			// A record whose type equals getPrgSharewareType(!isAndroid()) is skipped: it is
			// neither updated nor counted in vissza.
			if (MyModule.getPrgSharewareType(!BibleUtil.isAndroid()).equals(record.shareware)) continue;
			vissza = true;
			
			// The day count restarts from startDays with a floor of 1, so a startDays of 0 or less
			// gives 1.
			record.days = record.startDays;
			if (record.days<=0) record.days = 1;
			// Missing dates are set to the current time; existing dates are kept.
			if (record.maxDate==null) record.maxDate = new Date();
			if (record.lastDate==null) record.lastDate = new Date();
			
			record.productNumber = cdNumberStr;
			record.userName = userNameStr;
			record.userEmail = userEmailStr;
			record.suspended = false;
			record.host1 = MyUtil.getHostName();
			record.host2 = MyUtil.getHostName2();
			// Once the flag is cleared, the two license-finding methods skip this record whenever
			// it also counts as registered.
			record.needReregister = false;
			
			MyRegUtil.myReg.updateRecord(record);					
			// The records are saved after each one is updated rather than once at the end, so
			// records written before a later exception stay saved.
			MyRegUtil.myReg.saveRecordsIfChanged();
							
			// Registering the program's own type also switches the program into its shareware
			// registration mode.
			if (record.shareware.equals(MyModule.getPrgSharewareType())) {					
				MyRegUtil.setPrgRegModeShareware();						
			}						
		}
		
		return vissza;
	}
	
	/**
	 * Reports this computer's name, checksum, host names and operating system to the server as a
	 * user of the number; errors come back through importXML into errorV. With an empty email
	 * there is neither a request nor an import.
	 */
	public void registerProductNumberInWeb(String productNumberStr, boolean newOwner) throws Throwable {		
		if (MyUtil.isEmpty(email)) return;
				
		String computer = MyUtil.getComputerName();
		String computerchecksum = MyRegUtil.getComputerCheckSumStr();
		String host1 = MyUtil.getHostName();
		String host2 = MyUtil.getHostName2();
		String ossystem = System.getProperty("os.name")+" "+System.getProperty("os.version");
	
		String urlStr = "";
		urlStr += "https://www.registration.example/";              
		urlStr += "index.php?option=com_mzscontent&tmpl=component&code=prgreg";
		urlStr += "&operation=REG_ADD_COMPUTER";
		urlStr += "&productnumber=" + MyUtil.getURLEncoded(productNumberStr);
		urlStr += "&computer=" + MyUtil.getURLEncoded(computer);
		urlStr += "&computerchecksum=" + MyUtil.getURLEncoded(computerchecksum);
		urlStr += "&host1=" + MyUtil.getURLEncoded(host1);
		urlStr += "&host2=" + MyUtil.getURLEncoded(host2);
		urlStr += "&ossystem=" + MyUtil.getURLEncoded(ossystem);
		urlStr += "&email=" + MyUtil.getURLEncoded(email);
		urlStr += "&pw=" + MyUtil.getURLEncoded(getEncryptedEmailPassword(password));
		urlStr += "&language=" + MyUtil.getURLEncoded(MyLanguageUtil.getCurLanguageCode());
		urlStr += "&platform=" + MyUtil.getURLEncoded(getPlatformStr());
		urlStr += "&program_type=" + MyUtil.getURLEncoded(BibleUtil.getProgramType());
				
		// The parameter is added only when a new owner is requested; otherwise it is left out
		// entirely.
		if (newOwner) urlStr += "&newowner=Y"; 
		
		String xmlStr = MyUtil.getHttpUrlData(urlStr);
		importXML(xmlStr, false);
	}	
	
	/**
	 * Asks the server to create a product number for an order and does nothing when orderNumber is
	 * empty. The reply replaces productNumberV, because it is imported with initProductNumbers
	 * true.
	 */
	public void createProductNumberInWeb(String productName, MyVector productNumberTypeV, float price, String currency, String orderNumber) throws Throwable {		
		if (MyUtil.isEmpty(orderNumber)) return;				
		
		String productNumberType = "";
		// Joins the types with a bar: for A, B and C the parameter becomes A|B|C, and an empty
		// vector gives an empty string.
		for (int i=0;i<productNumberTypeV.size();i++) {
			if (!"".equals(productNumberType)) productNumberType += "|";
			productNumberType += productNumberTypeV.get(i);
		}		
				
		String computer = MyUtil.getComputerName();
		String computerchecksum = MyRegUtil.getComputerCheckSumStr();
		String host1 = MyUtil.getHostName();
		String host2 = MyUtil.getHostName2();
		String ossystem = System.getProperty("os.name")+" "+System.getProperty("os.version");
	
		String urlStr = "";
		urlStr += "https://www.registration.example/";  
		urlStr += "index.php?option=com_mzscontent&tmpl=component&code=prgreg";
		urlStr += "&operation=REG_CREATE_PRODUCTNUMBER";
		urlStr += "&productnumbertype=" + MyUtil.getURLEncoded(productNumberType);
		urlStr += "&ordernumber=" + MyUtil.getURLEncoded(orderNumber);
		// Unlike the other values, the price is formatted by floatToString with 2 as its digits
		// argument and is not passed through getURLEncoded.
		urlStr += "&price=" + MyUtil.floatToString(price, 2);
		urlStr += "&currency=" + MyUtil.getURLEncoded(currency);
		urlStr += "&product_name=" + MyUtil.getURLEncoded(productName);
		urlStr += "&computer=" + MyUtil.getURLEncoded(computer);
		urlStr += "&computerchecksum=" + MyUtil.getURLEncoded(computerchecksum);
		urlStr += "&host1=" + MyUtil.getURLEncoded(host1);
		urlStr += "&host2=" + MyUtil.getURLEncoded(host2);
		urlStr += "&ossystem=" + MyUtil.getURLEncoded(ossystem);
		urlStr += "&email=" + MyUtil.getURLEncoded(email);
		urlStr += "&pw=" + MyUtil.getURLEncoded(getEncryptedEmailPassword(password));
		urlStr += "&language=" + MyUtil.getURLEncoded(MyLanguageUtil.getCurLanguageCode());
		urlStr += "&platform=" + MyUtil.getURLEncoded(getPlatformStr());
		urlStr += "&program_type=" + MyUtil.getURLEncoded(BibleUtil.getProgramType());
				
		String xmlStr = MyUtil.getHttpUrlData(urlStr);
		
		importXML(xmlStr, true);
	}	
	
	/**
	 * Removes a computer from the number online, clears the local records when that computer is
	 * this one, and saves them. A server error is shown and stops the method before any local
	 * change. The switch to freeware mode depends only on whether the number covers the program's
	 * own type, not on which computer was removed.
	 */
	public void unregisterProductNumber(String productNumberStr, String computerchecksum, String host1, String host2) throws Throwable {
		
		unregisterProductNumberInWeb(productNumberStr, computerchecksum, host1, host2);
		
		if (isError()) {
			MyUtil.msgError(getErrors(), context);
			return;
		}

		unregisterProductNumberInDatabase(productNumberStr, computerchecksum, host1, host2);	
		
		MyRegUtil.myReg.saveRecordsIfChanged();			
        MyRegUtil.myReg.saveRecordsForAllUsers();
        
        MyRegWebProductNumber.SharewareTypes sharewareTypes = MyRegWebProductNumber.getSharewareTypes(productNumberStr);
        if (sharewareTypes.sharewareTypeV.contains(MyModule.getPrgSharewareType())) {
        	MyRegUtil.setPrgRegModeFreeware();
        }
	}

	/**
	 * One match is enough: the checksum, or either host name. For example, a different checksum
	 * with a matching host1 still clears the records. computerchecksum must not be null, since
	 * equalsIgnoreCase is called on it.
	 */
	public void unregisterProductNumberInDatabase(String productNumberStr, String computerchecksum, String host1, String host2) throws Throwable {
		String mycomputerchecksum = MyRegUtil.getComputerCheckSumStr();
		String myhost1 = MyUtil.getHostName();
		String myhost2 = MyUtil.getHostName2();

		// only clear the local records if the removed computer is this one
		boolean lehet = false;
		if (computerchecksum.equalsIgnoreCase(mycomputerchecksum)) lehet = true; 
		// The empty check stops an empty local host name from matching an empty one passed in.
		if (!MyUtil.isEmpty(myhost1) && myhost1.equalsIgnoreCase(host1)) lehet = true;
		if (!MyUtil.isEmpty(myhost2) && myhost2.equalsIgnoreCase(host2)) lehet = true;
		
		if (lehet) {			
			MyRegWebProductNumber.SharewareTypes sharewareTypes = MyRegWebProductNumber.getSharewareTypes(productNumberStr);
			for (int i=0;i<sharewareTypes.sharewareTypeV.size();i++) {
				MyRegRecord record = MyRegUtil.myReg.getRecord((String)sharewareTypes.sharewareTypeV.get(i), true);						
							
				// Records that are not registered are left unchanged.
				if (MyRegUtil.myReg.isRegistered(record)) {
					record.productNumber = "";
					record.userName = "";
					record.userEmail = "";
					record.suspended = false;
					record.host1 = "";
					record.host2 = "";
					if (record.startDays==0) record.days = record.startDays;
					
					// Nothing is saved here; unregisterProductNumber saves the records after this
					// returns.
					MyRegUtil.myReg.updateRecord(record);					
				}
			}
		}		
	}

	/**
	 * Unlike the other request methods, this one has no empty-email check, so the request is
	 * always sent.
	 */
	public void unregisterProductNumberInWeb(String productNumberStr, String computerchecksum, String host1, String host2) throws Throwable {		
		String urlStr = "";
		urlStr += "https://www.registration.example/";                     
		urlStr += "index.php?option=com_mzscontent&tmpl=component&code=prgreg";
		urlStr += "&operation=REG_REMOVE_COMPUTER";
		urlStr += "&productnumber=" + MyUtil.getURLEncoded(productNumberStr);
		urlStr += "&computerchecksum=" + MyUtil.getURLEncoded(computerchecksum);
		urlStr += "&host1=" + MyUtil.getURLEncoded(host1);
		urlStr += "&host2=" + MyUtil.getURLEncoded(host2);
		urlStr += "&email=" + MyUtil.getURLEncoded(email);
		urlStr += "&pw=" + MyUtil.getURLEncoded(getEncryptedEmailPassword(password));
		urlStr += "&language=" + MyUtil.getURLEncoded(MyLanguageUtil.getCurLanguageCode());		
		urlStr += "&platform=" + MyUtil.getURLEncoded(getPlatformStr());
		urlStr += "&program_type=" + MyUtil.getURLEncoded(BibleUtil.getProgramType());
		String xmlStr = MyUtil.getHttpUrlData(urlStr);
		importXML(xmlStr, false);		
	}
	
	/**
	 * Fetches the account for email. With an empty email no request is made, and importXML runs on
	 * an empty string, which sets emailObject to null and clears errorV; registerProductNumber
	 * reads emailObject right after this.
	 */
	public void listEmail() throws Throwable {
		String xmlStr = "";
	
		if (!MyUtil.isEmpty(email)) {		
			String urlStr = "";
			urlStr += "https://www.registration.example/";  
			urlStr += "index.php?option=com_mzscontent&tmpl=component&code=prgreg";  
			urlStr += "&operation=REG_GET_EMAIL";
			urlStr += "&email=" + MyUtil.getURLEncoded(email);
			urlStr += "&pw=" + MyUtil.getURLEncoded(getEncryptedEmailPassword(password));
			urlStr += "&language=" + MyUtil.getURLEncoded(MyLanguageUtil.getCurLanguageCode());
			urlStr += "&platform=" + MyUtil.getURLEncoded(getPlatformStr());
			urlStr += "&program_type=" + MyUtil.getURLEncoded(BibleUtil.getProgramType());
			xmlStr = MyUtil.getHttpUrlData(urlStr);
		}
		importXML(xmlStr, false);		
	}	

	public void listProductNumbers() throws Throwable {
		listProductNumbers("");
	}
	
	/**
	 * Replaces productNumberV with the account's product numbers, optionally limited to one order
	 * number. It caches the raw reply under this installation's registration id so
	 * listProductNumbersFromDb can rebuild the list offline. The cache is written only when the
	 * reply carried no error, and an empty email still stores the empty reply.
	 */
	public void listProductNumbers(String ordernumber) throws Throwable {
		String xmlStr = "";
	
		if (!MyUtil.isEmpty(email)) {		
			String urlStr = "";
			urlStr += "https://www.registration.example/";                           
			urlStr += "index.php?option=com_mzscontent&tmpl=component&code=prgreg";
			urlStr += "&operation=REG_LIST";
			urlStr += "&email=" + MyUtil.getURLEncoded(email);
			urlStr += "&pw=" + MyUtil.getURLEncoded(getEncryptedEmailPassword(password));
			urlStr += "&language=" + MyUtil.getURLEncoded(MyLanguageUtil.getCurLanguageCode());
			urlStr += "&platform=" + MyUtil.getURLEncoded(getPlatformStr());
			urlStr += "&program_type=" + MyUtil.getURLEncoded(BibleUtil.getProgramType());
			if (!MyUtil.isEmpty(ordernumber)) {
				urlStr += "&ordernumber=" + MyUtil.getURLEncoded(ordernumber);
			}
			xmlStr = MyUtil.getHttpUrlData(urlStr);			
		}
		
		importXML(xmlStr, true);		
		
		if (!isError()) {
			BibleUtil.sysDataDb.setRegXmlRegWeb(MyRegUtil.myReg.getRegId(), xmlStr);
		}
	}	
	
	/**
	 * Rebuilds productNumberV from the reply cached by listProductNumbers without contacting the
	 * server.
	 */
	public void listProductNumbersFromDb() throws Throwable {
		String xmlStr = BibleUtil.sysDataDb.getRegXmlRegWeb(MyRegUtil.myReg.getRegId());
		importXML(xmlStr, true);		
	}	
	
	/**
	 * Asks the server to send a message to the account, with the subject and HTML body passed as
	 * URL parameters. The reply is imported with initProductNumbers true, so productNumberV is
	 * replaced by whatever product numbers the reply holds, possibly none.
	 */
	public void sendEmail(String subject, String text_html) throws Throwable {
		String xmlStr = "";
	
		if (!MyUtil.isEmpty(email)) {		
			String urlStr = "";
			urlStr += "https://www.registration.example/";  
			urlStr += "index.php?option=com_mzscontent&tmpl=component&code=prgreg";  
			urlStr += "&operation=REG_SEND_EMAIL";
			urlStr += "&subject=" + MyUtil.getURLEncoded(subject);
			urlStr += "&text_html=" + MyUtil.getURLEncoded(text_html);
			urlStr += "&email=" + MyUtil.getURLEncoded(email);
			urlStr += "&pw=" + MyUtil.getURLEncoded(getEncryptedEmailPassword(password));
			urlStr += "&language=" + MyUtil.getURLEncoded(MyLanguageUtil.getCurLanguageCode());
			urlStr += "&platform=" + MyUtil.getURLEncoded(getPlatformStr());
			urlStr += "&program_type=" + MyUtil.getURLEncoded(BibleUtil.getProgramType());
			xmlStr = MyUtil.getHttpUrlData(urlStr);				
		}		
		
		importXML(xmlStr, true);		
	}
	
	/**
	 * Reads the reply's tags in document order. An email tag starts a new emailObject and a
	 * billing tag fills it in. A productnumber tag opens an entry that collects the computer tags
	 * after it, and the entry is added to productNumberV at its end tag. Each error tag with text
	 * adds to errorV.
	 */
	public void importXML(String xmlStr, boolean initProductNumbers) throws Throwable {
		// With initProductNumbers false, any entries found are appended to the existing list.
		if (initProductNumbers) productNumberV = new MyVector();
		emailObject = null;
		errorV = new MyVector(1);
				
		// A server-side script failure page contains both markers; it is reported as a connection
		// problem followed by the page as plain text, and parsing still goes on.
		if (xmlStr.indexOf("Fatal error")!=-1 && xmlStr.indexOf(".php")!=-1) {			
			String errorStr = MyUtil.fordit("Please check your internet connection and try it again.");
			errorStr += "\n\n";
			errorStr += MyUtil.htmlToPlain(xmlStr);
			if (!MyUtil.isEmpty(errorStr)) errorV.add(errorStr);
		}
		
		MyHTMLParser parser = new MyHTMLParser();
		parser.isDecodeHtml = true;
		parser.parse(xmlStr.toString());
		
		MyRegWebProductNumber myRegWebProductNumber = null;	
		
		if (stopInterface!=null) {
			stopInterface.displayMessage("importXML", "START", "", null);					
		}
		
		for (int i=0;i<parser.elemV.size();i++) {
			MyHtmlElement elem = parser.getElem(i);												

			if (elem.isStartTag) {
				if ("email".equals(elem.tagName)) {	
					emailObject = new MyRegWebEmail();
					emailObject.email = elem.getAttributeValue("email");
					emailObject.password = elem.getAttributeValue("password");
					// The server sends the password encrypted with the same key; it is decrypted
					// only when present.
					if (!MyUtil.isEmpty(emailObject.password)) emailObject.password = getDecryptedEmailPassword(emailObject.password); 
					emailObject.fullname = elem.getAttributeValue("fullname");
					emailObject.language = elem.getAttributeValue("language");
					emailObject.hostlanguage = elem.getAttributeValue("hostlanguage");
					String createdateStr = elem.getAttributeValue("createdate");
					if (!MyUtil.isEmpty(createdateStr)) {
						emailObject.createdate = MyUtil.getInstallDateTime(createdateStr);
					}
				}
				else if ("billing".equals(elem.tagName)) {
					// A billing tag that comes before any email tag is ignored.
					if (emailObject!=null) {
						emailObject.countrycode = elem.getAttributeValue("countrycode");
						emailObject.city = elem.getAttributeValue("city");
						emailObject.address_1 = elem.getAttributeValue("address_1");
						emailObject.address_2 = elem.getAttributeValue("address_2");
						emailObject.zip = elem.getAttributeValue("zip");
						emailObject.company = elem.getAttributeValue("company");
						emailObject.taxnumber = elem.getAttributeValue("taxnumber");
					}
				}				
				else if ("productnumber".equals(elem.tagName)) {	
					myRegWebProductNumber = new MyRegWebProductNumber();
					myRegWebProductNumber.productnumber = elem.getAttributeValue("productnumber");
					myRegWebProductNumber.reglevel = MyUtil.stringToInt(elem.getAttributeValue("reglevel"));
					myRegWebProductNumber.licensenumber = MyUtil.stringToInt(elem.getAttributeValue("licensenumber"));
					String createdateStr = elem.getAttributeValue("createdate");
					if (!MyUtil.isEmpty(createdateStr)) {
						myRegWebProductNumber.createdate = MyUtil.getInstallDateTime(createdateStr);
					}
				}
				else if ("computer".equals(elem.tagName)) {	
					// Computer tags outside a productnumber element are dropped.
					if (myRegWebProductNumber!=null) {
						MyRegWebProductNumberComputer computer = new MyRegWebProductNumberComputer();
						computer.computer = elem.getAttributeValue("computer");
						computer.computerchecksum = elem.getAttributeValue("computerchecksum");			
						computer.host1 = elem.getAttributeValue("host1");
						computer.host2 = elem.getAttributeValue("host2");
						computer.platform = elem.getAttributeValue("platform");
						computer.ossystem = elem.getAttributeValue("ossystem");
						String createdateStr = elem.getAttributeValue("createdate");
						if (!MyUtil.isEmpty(createdateStr)) {
							computer.createdate = MyUtil.getInstallDateTime(createdateStr);
						}						
						myRegWebProductNumber.computerV.add(computer);
					}
				}
				else if ("error".equals(elem.tagName)) {	
					String errorStr = elem.getAttributeValue("error");
					if (!MyUtil.isEmpty(errorStr)) errorV.add(errorStr);
				}
			}
			else if (elem.isEndTag) {
				// Entries are added only at the end tag, so a reply cut off inside a productnumber
				// element leaves that entry out.
				if (elem.tagName.equals("productnumber")) {
					if (myRegWebProductNumber!=null) {
						productNumberV.add(myRegWebProductNumber);
						myRegWebProductNumber = null;
					}
				}
			}			
		}
		
		if (stopInterface!=null) {
			stopInterface.displayMessage("importXML", "END", "", null);					
		}		
	}
	
	/**
	 * Reflects only the last import, because importXML replaces errorV each time.
	 */
	public boolean isError() 
	{
		if (errorV!=null && errorV.size()>0) return true;
		return false;
	}
	
	/**
	 * Joins the errors with newlines, so two errors come out on two lines; with no errors the
	 * result is an empty string.
	 */
	public String getErrors()
	{
		String str = "";
		if (errorV!=null) {
			for (int i=0;i<errorV.size();i++) {
				if (!"".equals(str)) str += "\n";
				str += errorV.get(i);				
			}
			return str;
		}
		return str;
	}
	
	/**
	 * Matches the number case-insensitively and returns the first hit, or null when nothing
	 * matches or no listing is loaded; cdNumber must not be null.
	 */
	public MyRegWebProductNumber getProductNumber(String cdNumber) {
		if (productNumberV!=null) {
			for (int i=0;i<productNumberV.size();i++) {
				MyRegWebProductNumber myRegWebProductNumber = (MyRegWebProductNumber) productNumberV.get(i);				
				if (cdNumber.equalsIgnoreCase(myRegWebProductNumber.productnumber)) {
					return myRegWebProductNumber;
				}			
			}
			return null;
		}
		return null;
	}	
	
	/**
	 * Returns an empty vector, never null, when no listing is loaded.
	 */
	public MyVector  getProductNumbersForThisComputer() {
		MyVector v = new MyVector();
		if (productNumberV!=null) {
			for (int i=0;i<productNumberV.size();i++) {
				MyRegWebProductNumber myRegWebProductNumber = (MyRegWebProductNumber) productNumberV.get(i);				
				if (myRegWebProductNumber.isThisCoumputer()) {
					v.add(myRegWebProductNumber);
				}					
			}
			return v;
		}
		return v;
	}	
	
	/**
	 * Lists the numbers covering the given type; with checkAvailability, numbers with no free
	 * license or not usable on this platform are left out.
	 */
	public MyVector  getProductNumbersForShareware(String shareware, boolean checkAvailability) {
		MyVector v = new MyVector();
		
		if (productNumberV!=null) {
			for (int i=0;i<productNumberV.size();i++) {
				MyRegWebProductNumber myRegWebProductNumber = (MyRegWebProductNumber) productNumberV.get(i);
				
				MyRegWebProductNumber.SharewareTypes sharewareTypes = myRegWebProductNumber.getSharewareTypes();
								
				if (sharewareTypes.sharewareTypeV.contains(shareware)) {				
					boolean lehet = true;
					
					if (checkAvailability) {
						if (myRegWebProductNumber.getAvailableLicenseNumber()<=0) lehet = false;
						if (!sharewareTypes.isAvailableForThisPlatform()) lehet = false;
					}
					
					// Inserting at index 0 reverses the listing order among the multi-type
					// numbers: bundles A then B come out as B, A, followed by single-type numbers
					// in listing order.
					if (lehet) {
						// product numbers covering several modules go to the front
						if (sharewareTypes.sharewareTypeV.size()>1) v.add(0, myRegWebProductNumber);
						else v.add(myRegWebProductNumber);
					}
				}
			}
			
			return v;
		}
		return v;
	}
}
