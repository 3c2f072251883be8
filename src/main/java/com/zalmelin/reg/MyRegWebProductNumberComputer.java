/*
 * Records one computer bound to a product number and tells whether it is the machine the program
 * is running on, by comparing a stored checksum and two host names with the local values.
 */
package com.zalmelin.reg;

import com.zalmelin.util.MyUtil;

import java.util.Date;

public class MyRegWebProductNumberComputer {
   
   String computer;
   String computerchecksum;
   String host1;
   String host2;
   String platform;
   String ossystem;
   Date createdate;

   
   
   // Returns: true-> MyRegWebProductNumberComputer ezen a gepen licenc, false-> nem
   public boolean isThisCoumputer() {
      // Local identity values are read fresh on each call; nothing is cached.
      String mycomputerchecksum = MyRegUtil.getComputerCheckSumStr();
      String myhost1 = MyUtil.getHostName();
      String myhost2 = MyUtil.getHostName2();
      
      boolean lehet = false;
      
      
      // Any single match is enough: the checksum, or either host name. The stored checksum must
      // not be null here.
      if (computerchecksum.equalsIgnoreCase(mycomputerchecksum)) {
         lehet = true;
      }
      
      // An empty local host name is never compared; a null stored host name simply fails
      // equalsIgnoreCase.
      if (!MyUtil.isEmpty(myhost1)) {
         if (myhost1.equalsIgnoreCase(host1)) {
            lehet = true;
         }
      }
      if (!MyUtil.isEmpty(myhost2)) {
         if (myhost2.equalsIgnoreCase(host2)) {
            lehet = true;
         }
      }
      
      
      return lehet;
   }
   
   

   @Override public String toString() {
      return computer;
   }
   
   
}
