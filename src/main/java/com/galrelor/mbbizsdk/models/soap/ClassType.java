/*
 * Persists a session type in the session_types table through ORMLite annotations, with id as the
 * primary key and a foreign reference to its program. equals and hashCode both rest on id alone,
 * so two instances with the same id are equal whatever their other fields hold.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "session_types")
public class ClassType extends DataModel {

    private static final long serialVersionUID = 1L;

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private int defaultDuration;
    @DatabaseField
    private String name;
    @DatabaseField
    private boolean resourceRequired;
    /**
     * Defaults to 1 when no value is set.
     */
    @DatabaseField
    private int numDeducted = 1;
    @DatabaseField
    private boolean availableForAddOn = false;
    /**
     * With foreign = true, ORMLite stores only the program's id column, so a loaded program may
     * have just its id filled in.
     */
    @DatabaseField(foreign = true)
    private Program program;

    @Override
    public boolean equals(Object o) {
        return o instanceof ClassType && ((ClassType) o).getId() == this.getId();
    }

    public int getDefaultDuration() {
        return defaultDuration;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumDeducted() {
        return numDeducted;
    }

    public Program getProgram() {
        return program;
    }

    @Override
    public int hashCode() {
        // Derived only from id, so equal ids always give equal hashes, as equals requires.
        return 11 * id;
    }

    public boolean isAvailableForAddOn() {
        return availableForAddOn;
    }

    public boolean isResourceRequired() {
        return resourceRequired;
    }

    public void setAvailableForAddOn(boolean availableForAddOn) {
        this.availableForAddOn = availableForAddOn;
    }

    public void setDefaultDuration(int defaultDuration) {
        this.defaultDuration = defaultDuration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumDeducted(int numDeducted) {
        this.numDeducted = numDeducted;
    }

    public void setProgram(Program program) {
        this.program = program;
    }

    public void setResourceRequired(boolean resourceRequired) {
        this.resourceRequired = resourceRequired;
    }

    @Override
    public String toString() {
        // A null program prints as "null" through string concatenation.
        return this.getClass().getSimpleName() + "[id=" + id + ",name=" + name + ",defaultDuration=" + defaultDuration + ", program=" + (program == null ? program : program.toString()) + "]";
    }

}
