/*
 * Parses a product number string into a SharewareTypes result: the platforms it allows and the
 * list of shareware type names it unlocks. MyRegWebProductNumber holds one registered product
 * number with its registration level, license count and the computers already bound to it. The
 * computers in computerV decide whether the license applies to the current machine. The static
 * getSharewareTypes reads a prefix, optionally strips a platform marker from it, maps the rest to
 * type names through two if-chains, and can empty the list when the current platform is not
 * allowed.
 */
package com.zalmelin.reg;

import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.BibleUtil;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.Date;

public class MyRegWebProductNumber {

   public String productnumber;
   public int reglevel;
   public int licensenumber;
   public Date createdate;
   
   /**
    * Filled lazily by getSharewareTypes() from productnumber and kept afterwards, so a later
    * change to productnumber is not reflected.
    */
   private SharewareTypes sharewareTypes;
   
   
   /**
    * Holds MyRegWebProductNumberComputer entries; isThisCoumputer casts each element to that type.
    */
   public MyVector computerV = new MyVector(2);
   
   
   
   // Returns: true-> a MyRegWebProductNumber ezen a gépen licenc, false-> nem
   public boolean isThisCoumputer() {
      // Returns true at the first bound computer that matches this machine; an empty vector yields
      // false.
      for (int i=0;i<computerV.size();i++) {
         MyRegWebProductNumberComputer computer = (MyRegWebProductNumberComputer)computerV.get(i);
         if (computer.isThisCoumputer()) {
            return true;
         }
      }
   
      return false;
   }
   
   
   public int getRegLevel() {
      // A level of zero or below falls back to the program's shareware level, which is stored so
      // later calls return it directly.
      if (reglevel<=0) {
         reglevel = MyModule.getPrgSharewareRegLevel();
      }
      return reglevel;
   }
   
   // Returns: how many computer can use this productnumber.
   public int getMaxLicenseNumber() {
      // Zero or a negative value is treated as unset and replaced by a default of 2, which is
      // written back into the field.
      if (licensenumber<=0) {
         licensenumber = 2;
      }
      return licensenumber;
   }
   
   // Returns: how many computer is registered this productnumber.
   public int getUsedLicenseNumber() {
      return computerV.size();
   }
   
   public int getAvailableLicenseNumber() {
      // Can go negative when more computers are bound than allowed, e.g. max 2 with 3 computers
      // gives -1.
      return getMaxLicenseNumber()-getUsedLicenseNumber();
   }
   
   public SharewareTypes getSharewareTypes() {
      // Uses the platform-filtered overload, so on a disallowed platform the cached type list is
      // empty.
      if (sharewareTypes==null) {
         sharewareTypes = getSharewareTypes(productnumber);
      }
      return sharewareTypes;
   }
   
   
   
   /**
    * Result of parsing a product number: platform flags plus the unlocked type names in
    * sharewareTypeV.
    */
   public static class SharewareTypes {
      public boolean isAndroid = false;
      public boolean isPC = false;
      public MyVector sharewareTypeV;
      
      public boolean isAvailableForThisPlatform() {
         // Only a platform the product is not marked for is rejected; when the runtime is neither
         // PC nor Android the check passes.
         if ( (BibleUtil.isPC())  && (!isPC) ) return false;
         if ( (BibleUtil.isAndroid())  && (!isAndroid) ) return false;
         return true;
      }
      
      
      public String getPlatformName() {
         // Builds a comma-separated label, e.g. both flags set gives the translated "Android"
         // followed by ", " and "PC/Mac"; no flags gives an empty string.
         String str = "";
         if (isAndroid) {
            str += MyUtil.fordit("Android");
         }
         if (isPC) {
            if (!"".equals(str)) {
               str+=", ";
            }
            str += MyUtil.fordit("PC/Mac");
         }
         return str;
      }
      
      @Override public String toString() {
         return ""+sharewareTypeV;
      }
      }


   
   
   public static SharewareTypes getSharewareTypes(String cdNumberStr) {
      return getSharewareTypes(cdNumberStr, true);
   }
   
   // onlyForThisPlatform: true -> Android Bibliat linuxra nem adjuk oda.
   // onlyForThisPlatform: false -> Android Biblia linuxra is oda adodik.
   public static SharewareTypes getSharewareTypes(String cdNumberStr, boolean onlyForThisPlatform) {
      
      SharewareTypes sharewareTypes = new SharewareTypes();
      
      
      // A null number is treated as empty, which leaves beginType empty and adds no type.
      if (cdNumberStr==null) cdNumberStr="";
      cdNumberStr = cdNumberStr.toUpperCase();
      String beginType="";
      
      // The prefix is everything before the first dash, e.g. "andapr-1234" becomes "ANDAPR";
      // without a dash only an 8-character number starting with CD, such as "CD123456", yields a
      // prefix.
      int pos = cdNumberStr.indexOf("-");
      if (pos!=-1)  {
         beginType = cdNumberStr.substring(0, pos);
      } else {
         if ((cdNumberStr.startsWith("CD")) && (cdNumberStr.length()==8)) {
            beginType="CD";
         }
      }
      
      sharewareTypes.sharewareTypeV = new MyVector(1);
      sharewareTypes.isAndroid = false;
      sharewareTypes.isPC = false;
      
      // Strips one platform marker: "PCCD" becomes "CD" with PC only, "ANDAPR" becomes "APR" with
      // Android only, "DEV..." keeps both. A bare "PC" has length 2, is not stripped and later
      // matches the PC type branch.
      if (beginType.startsWith("PC") && (beginType.length()>2)) {
         beginType = beginType.substring(2);
         sharewareTypes.isPC = true;
      } else if (beginType.startsWith("AND")) {
         beginType = beginType.substring(3);
         sharewareTypes.isAndroid = true;
      } else if (beginType.startsWith("DEV")) {
         beginType = beginType.substring(3);
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
      } else {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
      }
      
      
      // Both if-chains compare the whole remaining prefix, so at most one branch in either chain
      // adds entries; every matching branch sets both platform flags to true.
      if (beginType.equals("CD")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         // Most program packages add both program type names returned for false and true, followed
         // by the extra modules they include.
         sharewareTypes.sharewareTypeV.addAll(  new String[]{MyModule.getPrgSharewareType(false),MyModule.getPrgSharewareType(true),"STRONG","CROSSREF"});
      } else if (beginType.equals("CA")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{MyModule.getPrgSharewareType(false),MyModule.getPrgSharewareType(true),"CROSSREF"});
      } else if (beginType.equals("CP")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{MyModule.getPrgSharewareType(false),MyModule.getPrgSharewareType(true)});
      } else if (beginType.equals("CH")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{MyModule.getPrgSharewareType(false),MyModule.getPrgSharewareType(true),"STRONG","CROSSREF","HEBREW"});
      } else if (beginType.equals("EP")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{MyModule.getPrgSharewareType(false),MyModule.getPrgSharewareType(true)});
      } else if (beginType.equals("ES")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{"STRONG"});
      } else if (beginType.equals("EC")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{"CROSSREF"});
      } else if (beginType.equals("EH")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{"HEBREW"});
      } else if (beginType.equals("PF")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{MyModule.getPrgSharewareType(false),MyModule.getPrgSharewareType(true),"STRONG","CROSSREF"});
      } else if (beginType.equals("PC")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{MyModule.getPrgSharewareType(false),MyModule.getPrgSharewareType(true),"CROSSREF"});
      } else if (beginType.equals("PS")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{MyModule.getPrgSharewareType(false),MyModule.getPrgSharewareType(true),"STRONG"});
      } else if (beginType.equals("PH")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{MyModule.getPrgSharewareType(false),MyModule.getPrgSharewareType(true),"HEBREW"});
         
      } else if (beginType.equals("SZ")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{"SZPA"});
      } else if (beginType.equals("MAP")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{"BibleMaps"});
         
      }
      
      // Second chain for the A-prefixed package names.
      if (beginType.equals("APGR")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{MyModule.getPrgSharewareType(sharewareTypes.isAndroid),"STRONG","CROSSREF"});
      } else if (beginType.equals("APR")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{MyModule.getPrgSharewareType(sharewareTypes.isAndroid),"CROSSREF"});
      } else if (beginType.equals("APGHR")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{MyModule.getPrgSharewareType(sharewareTypes.isAndroid),"STRONG","HEBREW","CROSSREF"});
      } else if (beginType.equals("APROG")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{MyModule.getPrgSharewareType(sharewareTypes.isAndroid)});
      } else if (beginType.equals("AGOROG")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{"STRONG"});
      } else if (beginType.equals("AHEBER")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{"HEBREW"});
      } else if (beginType.equals("AREF")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{"CROSSREF"});
         
      } else if (beginType.equals("ASZPA")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{"SZPA"});
      } else if (beginType.equals("AMAP")) {
         sharewareTypes.isPC = true;
         sharewareTypes.isAndroid = true;
         sharewareTypes.sharewareTypeV.addAll(  new String[]{"BibleMaps"});
      }
      
      
      
      
      
      if (!MyUtil.isEmpty(beginType)) {
         // When neither chain matched, the prefix itself becomes the single type, e.g. "ANDXYZ-1"
         // gives ["XYZ"] with only isAndroid set.
         if (sharewareTypes.sharewareTypeV.size()==0) {
            // Unknown prefix: the prefix itself is used as the type
            sharewareTypes.sharewareTypeV.addAll(  new String[]{beginType});
         }
      }
   
      // With filtering on, a product not allowed here keeps its flags but gets an empty type list,
      // e.g. ["XYZ"] above becomes empty on a PC.
      if (onlyForThisPlatform) {
         if (!sharewareTypes.isAvailableForThisPlatform()) {
            sharewareTypes.sharewareTypeV = new MyVector();
         }
      }
      
      return sharewareTypes;
   }
   
   
   
   
   @Override public String toString() {
      return productnumber;
   }
   
   
}
