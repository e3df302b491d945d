package br.com.draledor.Model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite table "estadoactivity": the data a screen saved, as JSON, under its class name.
 */
@DatabaseTable(tableName = "estadoactivity")
public class EstadoActivity {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String dados;
    @DatabaseField
    private String nomeActivity;

    public String getDados() {
        return dados;
    }

    public void setDados(String dados) {
        this.dados = dados;
    }

    public void setNomeActivity(String nomeActivity) {
        this.nomeActivity = nomeActivity;
    }
}
