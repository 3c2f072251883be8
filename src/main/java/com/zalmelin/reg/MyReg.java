/*
 * Keeps trial and registration records, keyed by the shareware id, in an in-memory map backed by
 * the system database and mirrored into record files. myInit loads the database rows, then merges
 * records read from a shared config-directory file and from each path in saveFileNameV. When
 * neither stored host name matches this machine, a record's user fields are blanked. Every change
 * goes through updateRecord, which writes the database, refreshes the map and sets the flag that
 * saveRecordsIfChanged uses to rewrite the files; the status checks derive registered,
 * active-trial and available states from the suspended flag, the user email and the remaining
 * days.
 */
package com.zalmelin.reg;

import com.zalmelin.ZalmeLin;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.HashMap;

public class MyReg {

	
	
	/** String= shareware id String (e.g. ZalmeLin) */
	public HashMap recordHashMap;  
	/**
	 * Paths of per-user record files; they are read in myInit and rewritten by saveRecords, so
	 * they must be added before myInit for their records to be merged.
	 */
	public MyVector saveFileNameV=new MyVector();


	private int reg_id;
	private static final String regName="www.bible-discovery.com";
	/**
	 * Set by updateRecord and cleared by saveRecordsIfChanged after it calls saveRecords, which
	 * catches its own write errors.
	 */
	private boolean changed;
	

	public MyReg() {
		recordHashMap=new HashMap();
	}

	/**
	 * @return the reg_id
	 */
	public int getRegId() {
		return reg_id;
	}


	public void myInit() throws Throwable {
		try {
			// A non-positive id means no registration row exists yet, so one is created and its id
			// kept.
			reg_id=BibleUtil.sysDataDb.getRegId(regName);
			if (reg_id<=0) {
				reg_id=BibleUtil.sysDataDb.setReg(reg_id,regName);
			}
			MyDataStore ds=BibleUtil.sysDataDb.getRegDetails(reg_id);
			// Each row is parsed on its own; a row that throws is skipped by the inner catch, and
			// rows with an empty shareware id are not loaded.
			for (int i=0; i<ds.getRowCount(); i++) {
				try {
					String xml=ds.getStringValueAt(i,"xml_content");
					MyRegRecord record=new MyRegRecord();
					record.importPriceXML(xml);
					if (!MyUtil.isEmpty(record.shareware)) {
						recordHashMap.put(record.shareware,record);
						String host1=MyUtil.getHostName();
						String host2=MyUtil.getHostName2();
						// The record is kept if its host1 matches the current host name, ignoring
						// case, or if a non-empty current host2 matches its host2; otherwise it is
						// rebound to this machine and its product number, user name and email are
						// blanked, which makes isRegistered false for it.
						boolean ok=false;
						if (record.host1.equalsIgnoreCase(host1)) {
							ok=true;
						} 
						if (!MyUtil.isEmpty(host2) && host2.equalsIgnoreCase(record.host2)) {
							ok=true;
						}
						if (!ok) {
							record.host1=host1;
							record.host2=host2;
							record.productNumber="";
							record.userName="";
							record.userEmail="";
							updateRecord(record);
						}
					}
				} catch (Throwable e) {} 
			}
		} catch (Throwable e) {}
		MyRegRecord secretRec=null;
		// Index -1 stands for the shared file in the run config directory, named as in
		// saveRecordsForAllUsers and skipped on Android; indices from 0 walk saveFileNameV.
		for (int fileIndex=-1; fileIndex < saveFileNameV.size(); fileIndex++) {
			try {
				String inputFileName;
				if (fileIndex==-1) {
					if (BibleUtil.isAndroid()) {
						continue;
					}
					String allDirStr=BibleUtil.getRunConfigDirPath();
					allDirStr=MyUtil.getAbsolutePath(allDirStr);
					inputFileName=allDirStr+File.separator+"reg."+BibleUtil.propertiesStr();                            											
				} else {
					inputFileName=(String)saveFileNameV.get(fileIndex);
				}
				File file=new File(inputFileName);
				if (file.exists()) {
					long fileLen=file.length();
					// The whole file is read into one buffer whose size is the file length cast to
					// int.
					byte[] b = new byte[(int)fileLen];
					FileInputStream inStream = new FileInputStream(inputFileName);
					inStream.read(b,0,(int)fileLen);
					inStream.close();
					MyVector secretRecV=MyRegRecord.getRecordsFromBytes(b);
					for (int secretIndex=0; secretIndex<secretRecV.size(); secretIndex++) {
						try {
							secretRec = (MyRegRecord)secretRecV.get(secretIndex);
							String host1=MyUtil.getHostName();
							String host2=MyUtil.getHostName2();
							boolean ok=false;
							if (secretRec.host1.equalsIgnoreCase(host1)) {
								ok=true;
							} 
							if (!MyUtil.isEmpty(host2) && host2.equalsIgnoreCase(secretRec.host2)) {
								ok=true;
							}
							// The same host rule as for database rows applies, but the record is
							// not stored directly; correctRecord decides how it is merged.
							if (!ok) {
								secretRec.host1=host1;
								secretRec.host2=host2;
								secretRec.productNumber="";
								secretRec.userName="";
								secretRec.userEmail="";
							}
							correctRecord(secretRec);
						} catch (Throwable e) {}
					}					
				}
			} catch (Throwable e) {}
		}
	}


	/**
	 * A file record whose shareware id is not yet in the map is stored as it is; otherwise it is
	 * merged into the existing one.
	 */
	public void correctRecord(MyRegRecord secretRec1) throws Throwable {
		MyRegRecord record=getRecord(secretRec1.shareware);
		if (record==null) {
			updateRecord(secretRec1);
		} else {
			correctRecord(record, secretRec1);
		}
	}
	
	
	/**
	 * A registered in-memory record is never changed, and a registered file record replaces the
	 * in-memory values. Otherwise the later maxDate and lastDate and the smaller days and
	 * startDays win, so a merge can only shorten the trial: memory days 20 and file days 12 give
	 * 12.
	 */
	private void correctRecord(MyRegRecord record, MyRegRecord secretRec1) throws Throwable {
		if (isRegistered(record)) return;
		if (isRegistered(secretRec1)) {
			record.valuesFrom(secretRec1);
			updateRecord(record);
			return;
		}
		// All four dates go through MyUtil.setMillisec with 0 before they are compared.
		if (record.maxDate!=null) MyUtil.setMillisec(record.maxDate,0);
		if (secretRec1.maxDate!=null) MyUtil.setMillisec(secretRec1.maxDate,0);
		if (record.lastDate!=null) MyUtil.setMillisec(record.lastDate,0);
		if (secretRec1.lastDate!=null) MyUtil.setMillisec(secretRec1.lastDate,0);
		boolean kellUpdate=false;
		// When the in-memory date is null the comparison is skipped; a null file date never
		// replaces a value.
		if (record.maxDate==null || MyUtil.compare(secretRec1.maxDate, record.maxDate)>0) {
			if (secretRec1.maxDate!=null) {
				record.maxDate=secretRec1.maxDate;
				kellUpdate=true;
			}
		}
		if (record.lastDate==null || MyUtil.compare(secretRec1.lastDate, record.lastDate)>0) {
			if (secretRec1.lastDate!=null) {
				record.lastDate=secretRec1.lastDate;
				kellUpdate=true;
			}
		}
		if (secretRec1.days<record.days) {
			record.days=secretRec1.days;
			kellUpdate=true;
		}
		if (secretRec1.startDays<record.startDays) {
			record.startDays=secretRec1.startDays;
			kellUpdate=true;
		}
		if (kellUpdate) updateRecord(record);
	}


	public void saveRecordsIfChanged() {
		try {
			// Exceptions are swallowed, so a failed save does not reach the caller.
			if (changed) {
				saveRecords();
				changed=false;
			}
		} catch (Throwable e) {} 
	} 


	public void saveRecordsForAllUsers() throws Throwable {
		// REGONLYFORME defaults to Y, in which case nothing is written; otherwise the config
		// directory is created if needed and only registered records are written there, with
		// errors shown to the user.
		String str=BibleUtil.sysDataProperties.getProperty("REGONLYFORME","Y");
		boolean onlyForMe=MyUtil.stringToBoolean(str);
		if (!onlyForMe) {
			String allDirStr=BibleUtil.getRunConfigDirPath();
			allDirStr=MyUtil.getAbsolutePath(allDirStr);
			File file=new File(allDirStr);
			if (!file.exists()) file.mkdirs();
			String allFileName=allDirStr+File.separator+"reg."+BibleUtil.propertiesStr();
			saveRecords(allFileName, true,false, true);
		}
	}

	
	private void saveRecords() {  
		for (int j=0; j<saveFileNameV.size(); j++) {
			String fileName=(String)saveFileNameV.get(j);
			// Per-user files receive only unregistered records, and their write errors are silent.
			saveRecords(fileName, false, true,false);
		}
	}


	private void saveRecords(String fileName, boolean withRegistered, boolean withNotRegistered, boolean withMsgError) {
		Date curDate=new Date();
		RandomAccessFile rWriterDataFile=null;
		long lastModified=0;
		File file=new File(fileName);
		try {
			try {
				if (file.exists()) {
					lastModified=file.lastModified();
					// keep the file's modification time at least 300 days in the past
					int diff=MyUtil.getDateDiffInDay(new Date(lastModified), curDate);
					// A file changed fewer than 300 days ago gets its time pushed back 300 days:
					// one modified 10 days ago ends up 310 days old. A negative result is clamped
					// to 0, and 0 means no time is restored; a new file keeps its creation time.
					if (diff<300) {
						lastModified=MyUtil.getDateAfterNDay(new Date(lastModified), -300).getTime();
						if (lastModified<0) lastModified=0;
					}
				}					
				rWriterDataFile=new RandomAccessFile(fileName,"rw");
				// Truncation drops any bytes from earlier writes before the filtered records are
				// appended.
				rWriterDataFile.setLength(0);
				MyVector v=MyRegUtil.getAllRecords(); 
				for (int i=0; i<v.size(); i++) {
					MyRegRecord record=(MyRegRecord)v.get(i);  
					boolean lehet=false;
					if (isRegistered(record)) {
						if (withRegistered) lehet=true;
					} else {
						if (withNotRegistered) lehet=true;
					}
					if (lehet) {  
						byte[] bfullrec=record.getBytes(); 
						rWriterDataFile.write(bfullrec,0,bfullrec.length);
					}
				}
			} catch (Throwable e) {
				if (withMsgError) MyUtil.msgError(e); 
			}
		} finally {  
			try {
				if (rWriterDataFile!=null) {
					rWriterDataFile.close();
					// The modification time is restored only after close, so no later write to the
					// handle changes it.
					try { if (lastModified>0) file.setLastModified(lastModified);} catch (Throwable e) {} 
					rWriterDataFile=null;
				} 
			} catch (Throwable e) {}
		} 
	} 


	/**
	 * Acts only on an active trial record. On a new calendar day it subtracts the day difference,
	 * or 1 when decreaseOnlyOneDay is set or the difference is not positive, clamping at 0: with
	 * lastDate 3 days ago and days 10, days becomes 7.
	 */
	public void decreaseDay(String shareware) throws Throwable {
		MyRegRecord record=getRecord(shareware);
		Date curDate=new Date();
		if (isActiveUnregistered(record)) {
			Date lastDate2=MyUtil.cutAfterDateOnDateTime(record.lastDate);
			Date curDate2=MyUtil.cutAfterDateOnDateTime(curDate);
			if (!(lastDate2.equals(curDate2))) {
				if (record.days>0) {
					int minus=1;
					if (!record.decreaseOnlyOneDay) {
						int diff=MyUtil.getDateDiffInDay(record.lastDate, curDate);
						if (diff>0) minus=diff;
					}
					record.days-=minus;
					if (record.days<0) record.days=0;
					record.lastDate=curDate; 
				}
			} else {
				// Same calendar day but a current time earlier than lastDate: one day is taken.
				int diff=MyUtil.getDateDiffInMinute(record.lastDate, curDate);
				if (diff<0) {
					if (record.days>0) {
						record.days--;
						record.lastDate=curDate; 
					}
				}
			}
			// lastDate and maxDate only move forward to the current time.
			if (MyUtil.compare(curDate, record.lastDate)>0) {
				record.lastDate=curDate;
			}
			if (MyUtil.compare(curDate, record.maxDate)>0) {
				record.maxDate=curDate;
			}
			updateRecord(shareware); 
		}
	}
	
	
	/**
	 * Counts uses only while the trial is active; other records are left unchanged.
	 */
	public void increaseCounter(String shareware) throws Throwable {
		MyRegRecord record=getRecord(shareware);
		if (isActiveUnregistered(record)) {
			record.counter++;  
			updateRecord(shareware); 
		}
	}
	
	
	public void updateRecord(String shareware) throws Throwable {
		MyRegRecord record=getRecord(shareware,true);
		updateRecord(record);
	}
	
	
	/**
	 * A null record is ignored; the database is written before the map is updated and the changed
	 * flag set.
	 */
	public void updateRecord(MyRegRecord record) throws Throwable {
		if (record==null) return;
		BibleUtil.sysDataDb.setRegDetail(reg_id, record);
		recordHashMap.put(record.shareware,record);
		changed=true;
	}
	
	
	public int size() {
		return recordHashMap.size();
	}
	
	
	public boolean isExistShareware(String shareware) {
		MyRegRecord rec=(MyRegRecord)recordHashMap.get(shareware);
		if (rec==null) return false;
		else return true;
	}

	
	public MyRegRecord getRecord(String shareware) {
		return getRecord(shareware, false);
	}
	
	
	/**
	 * A null or empty id returns null even when creation is asked for; a created record goes into
	 * the map only, not the database, until updateRecord.
	 */
	public MyRegRecord getRecord(String shareware, boolean createIfNotExist) {
		if (shareware==null || "".equals(shareware)) return null;
		MyRegRecord record=(MyRegRecord)recordHashMap.get(shareware);
		if (record==null && createIfNotExist) {
			record=new MyRegRecord(shareware);
			recordHashMap.put(shareware,record);
		}
		return record;
	}
	
	
	public boolean isSuspended(String shareware) {
		MyRegRecord record=getRecord(shareware);
		return isSuspended(record);
	}
	
	
	public boolean isSuspended(MyRegRecord record) {
		if (record==null) return false;
		return record.suspended;
	}
	
	
	public boolean isActiveUnregisteredWithZeroDay(String shareware) {
		MyRegRecord record=getRecord(shareware);
		return isActiveUnregisteredWithZeroDay(record);
	}
	
	
	/**
	 * Differs from isActiveUnregistered only in also accepting days equal to 0.
	 */
	public boolean isActiveUnregisteredWithZeroDay(MyRegRecord record) {
		if (record==null) return false;
		if (!isSuspended(record) && "".equals(record.userEmail) && record.days>=0) return true;
		else return false;
	}
	
	
	public boolean isActiveUnregistered(String shareware) {
		MyRegRecord record=getRecord(shareware);
		return isActiveUnregistered(record);
	}
	
	
	public boolean isActiveUnregistered(MyRegRecord record) {
		if (record==null) return false;
		if (!isSuspended(record) && "".equals(record.userEmail) && record.days>0) return true;
		else return false;
	}
	
	
	public boolean isRegistered(String shareware) {
		MyRegRecord record=getRecord(shareware);
		return isRegistered(record);
	}
		
	
	/**
	 * Registration means not suspended with a non-empty userEmail; remaining days are not
	 * considered.
	 */
	public boolean isRegistered(MyRegRecord record) {
		if (record==null) return false;
		if (!isSuspended(record) && !"".equals(record.userEmail)) return true;
		else return false;
	}
	
	
	public boolean isAvailable(String shareware) {
		MyRegRecord record=getRecord(shareware);
		return isAvailable(record);
	}
	
	
	/**
	 * A missing record or empty id counts as available; otherwise a registered or active-trial
	 * record is needed unless ZalmeLin.temporarilyWithoutSharewareCheck is set.
	 */
	public boolean isAvailable(MyRegRecord record) {
		if (record==null) return true; 
		if (record.shareware==null || "".equals(record.shareware)) return true;
		if (isActiveUnregistered(record) || isRegistered(record)) {
			return true;	
		} else {
			if (ZalmeLin.temporarilyWithoutSharewareCheck) return true;
			else return false;
		}
	}
	
	
}
