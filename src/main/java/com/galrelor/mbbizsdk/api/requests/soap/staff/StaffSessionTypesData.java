/*
 * Holds staff, session types and the links between them in memory, and answers lookups in both
 * directions: session types for a staff member and staff for a session type. addStaffSessionType
 * records each link in two maps at once, one keyed by staff ID and one by session type ID as a
 * string, so both lookups stay in step. The program methods group session types by their Program
 * and sort by name. Nothing checks that a linked staff member or session type was added first, and
 * the getters hand back the live internal collections.
 */
package com.galrelor.mbbizsdk.api.requests.soap.staff;

import android.util.SparseArray;

import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.models.soap.Staff;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeMap;

/**
 * StaffSessionTypesData 
 * 
 * To add accurate data to this object, one must:
 * 
 * 1. Call addSessionType() for each sessionType anticipated to be added
 * 2. Call addStaff for each staff anticipated to be added
 * 3. Call addStaffSessionType for each combination of staff session type anticipated to be added
 * 
 */
public class StaffSessionTypesData {
	
   /**
    * Keyed by Staff.getId(), so adding a second staff member with the same ID replaces the first.
    */
   private HashMap<String, Staff> staff;
   /**
    * Keyed by the integer session type ID; a repeated ID replaces the earlier entry.
    */
   private SparseArray<ClassType> sessionTypes;
   
   //keyed off of staffID
   private HashMap<String, ArrayList<ClassType>> staffSessionTypes;
   //keyed off of sessionTypeID
   private HashMap<String, ArrayList<Staff>> sessionTypeStaffs;
   
   public StaffSessionTypesData(){
	   staff = new HashMap<>();
	   sessionTypes = new SparseArray<>();
	   
	   staffSessionTypes = new HashMap<>();
	   sessionTypeStaffs = new HashMap<>();
   }
   
   public void addSessionType(ClassType sessionType) {
	   sessionTypes.put(sessionType.getId(), sessionType);
   }
   
   public void addStaff(Staff staff) {
	   this.staff.put(staff.getId(), staff);
   }
   
   /**
    * Each call appends to both lists with no duplicate check, so linking the same pair twice lists
    * it twice in each direction.
    */
   public void addStaffSessionType(Staff staff, ClassType sessionType) {
	   
	   //setup staffSessionTypes
	   ArrayList<ClassType> thisStaffSessionTypes = staffSessionTypes.get(staff.getId());
	   if (thisStaffSessionTypes == null) {
		   thisStaffSessionTypes = new ArrayList<>();
		   staffSessionTypes.put(staff.getId(), thisStaffSessionTypes);
	   }
	   thisStaffSessionTypes.add(sessionType);
	   
	   //setup sessionTypeStaffs
	   ArrayList<Staff> thisSessionTypeStaffs = sessionTypeStaffs.get(String.valueOf(sessionType.getId()));
	   if (thisSessionTypeStaffs == null) {
		   thisSessionTypeStaffs = new ArrayList<>();
		   sessionTypeStaffs.put(String.valueOf(sessionType.getId()), thisSessionTypeStaffs);
	   }
	   thisSessionTypeStaffs.add(staff);
   }
   
   /**
    * Returns the internal collection itself, so changes made by the caller alter this object. The
    * same holds for the two map getters below.
    */
   public SparseArray<ClassType> getSessionTypes(){
	   return sessionTypes;
   }
   
   public HashMap<String, Staff> getStaff(){
	   return staff;
   }
   
   public HashMap<String, ArrayList<ClassType>> getStaffSessionTypes(){
	   return staffSessionTypes;
   }
   
   /**
    * Returns null, not an empty list, for a staff member with no linked session types.
    * getStaffForSessionType likewise returns null for an unlinked session type.
    */
   public ArrayList<ClassType> getSessionTypesForStaff(Staff staff){
	   return staffSessionTypes.get(staff.getId());
   }
   
   public ArrayList<Staff> getStaffForSessionType(ClassType sessionType) {
	   return sessionTypeStaffs.get(String.valueOf(sessionType.getId()));
   }

   /**
    * Groups a staff member's session types by Program and skips any without a program; a staff
    * member with no links gets an empty map. Program is used as a HashMap key, so two session
    * types share a group only when their Program objects are equal.
    */
   public TreeMap<Program, ArrayList<ClassType>> getSessionTypesForStaffByProgram(Staff staff) {
       HashMap<Program, ArrayList<ClassType>> sessionTypesMap = new HashMap<>();
       if ( staffSessionTypes.containsKey(staff.getId()) ) {
           for ( ClassType classType : staffSessionTypes.get(staff.getId()) ) {
               if ( classType.getProgram() == null ) continue;
               // add to collection by program
               ArrayList<ClassType> classTypes = sessionTypesMap.get(classType.getProgram());
               if ( classTypes == null ) {
                   classTypes = new ArrayList<>();
                   sessionTypesMap.put(classType.getProgram(), classTypes);
               }
               classTypes.add(classType);
           }
       }
       // sort the session types by name
       ArrayList<Program> programs = new ArrayList<>();
       for ( Program program : sessionTypesMap.keySet() ) { programs.add(program); }

       // Key order in the TreeMap comes from Program's natural ordering, because the TreeMap has
       // no comparator. This name sort only sets the order of insertion.
       Collections.sort(programs, (o1, o2) -> o1.getName().compareTo(o2.getName()));
       TreeMap<Program, ArrayList<ClassType>> sortedSessionTypesMap = new TreeMap<>();
       for ( Program program : programs ) {
           ArrayList<ClassType> classTypes = sessionTypesMap.get(program);
           // The sort runs on lists built by this method, so the stored per-staff lists keep their
           // insertion order.
           Collections.sort(classTypes, (o1, o2) -> o1.getName().compareTo(o2.getName()));
           sortedSessionTypesMap.put(program, classTypes);
       }
       return sortedSessionTypesMap;
   }

    /**
     * Lists each distinct non-null Program among the staff member's session types, sorted by name.
     * contains() uses equals, so a program shared by several session types appears once. The list
     * is empty when the staff member has no links.
     */
    public ArrayList<Program> getProgramsForStaff(Staff staff) {
        ArrayList<Program> programs = new ArrayList<>();
        if ( staffSessionTypes.containsKey(staff.getId()) ) {
            for ( ClassType sessionType : staffSessionTypes.get(staff.getId()) ) {
                if ( sessionType.getProgram() != null && !programs.contains(sessionType.getProgram())) {
                    programs.add(sessionType.getProgram());
                }
            }
        }
        Collections.sort(programs, (o1, o2) -> o1.getName().compareTo(o2.getName()));
        return programs;
    }

   /**
    * Same grouping and sorting as getSessionTypesForStaffByProgram, but over every added session
    * type rather than one staff member's links, whether or not any staff member is linked to them.
    */
   public TreeMap<Program, ArrayList<ClassType>> getAllSessionTypesByProgram() {
       HashMap<Program, ArrayList<ClassType>> sessionTypesMap = new HashMap<>();
       for ( int i = 0; i < sessionTypes.size(); i++ ) {
           ClassType classType = sessionTypes.valueAt(i);
           if ( classType.getProgram() != null ) {
               // add to collection by program
               ArrayList<ClassType> classTypes = sessionTypesMap.get(classType.getProgram());
               if ( classTypes == null ) {
                   classTypes = new ArrayList<>();
                   sessionTypesMap.put(classType.getProgram(), classTypes);
               }
               classTypes.add(classType);
           }
       }

       // sort the session types by name
       ArrayList<Program> programs = new ArrayList<>();
       for ( Program program : sessionTypesMap.keySet() ) { programs.add(program); }

       Collections.sort(programs, (o1, o2) -> o1.getName().compareTo(o2.getName()));
       TreeMap<Program, ArrayList<ClassType>> sortedSessionTypesMap = new TreeMap<>();
       for ( Program program : programs ) {
           ArrayList<ClassType> classTypes = sessionTypesMap.get(program);
           Collections.sort(classTypes, (o1, o2) -> o1.getName().compareTo(o2.getName()));
           sortedSessionTypesMap.put(program, classTypes);
       }
       return sortedSessionTypesMap;
   }
    
}
