/*
 * Reads one Program node's ID, Name, ScheduleType and CancelOffset into a new Program, with ID and
 * CancelOffset read as integers and the others as strings.
 */
package com.galrelor.mbbizsdk.api.parsers;

import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.models.soap.Program;

/**
 * Parser for the Program Object
 */
public class ProgramParser
{
    public static Program parseProgram(XmlNode programNode)
    {
        Program program = new Program();
        program.setId(programNode.getInt("ID"));
        program.setName(programNode.getString("Name"));
        program.setScheduleType(programNode.getString("ScheduleType"));
        program.setCancelOffset(programNode.getInt("CancelOffset"));

        return program;
    }
}
