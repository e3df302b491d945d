/*
 * Maps one log row for ORMLite: a type and a description, both plain text columns.
 */
package br.com.draledor.Model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite table "logapp": one error or information log line.
 */
@DatabaseTable(tableName = "logapp")
public class LogApp {

    /**
     * ORMLite assigns id on insert; nothing here reads or sets it.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Without columnName, ORMLite names each column after its field, so renaming a field changes
     * the column it maps to.
     */
    @DatabaseField
    private String tipoLog;
    @DatabaseField
    private String descricaoLog;

    public String getTipoLog() {
        return tipoLog;
    }

    public void setTipoLog(String tipoLog) {
        this.tipoLog = tipoLog;
    }

    public String getDescricaoLog() {
        return descricaoLog;
    }

    public void setDescricaoLog(String descricaoLog) {
        this.descricaoLog = descricaoLog;
    }
}
