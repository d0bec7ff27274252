package com.galrelor.mbbizsdk.database.sql.interfaces;

/**
 * Implemented by each table's Columns enum so a column's name, type and position stay together.
 */
public interface ColumnMetaData {
    /** Column's name */
    String getName();
    /** Column's type */
    String getType();
    /**Index of column*/
    int getIndex();
    /**Table name, dot and column name */
    String getFullName();
}
