package br.com.draledor.Model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite table "escalacaocartola": a saved Cartola FC line-up as JSON.
 */
@DatabaseTable(tableName = "escalacaocartola")
public class EscalacaoCartola {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String escalacao;

    public String getEscalacao() {
        return escalacao;
    }

    public void setEscalacao(String escalacao) {
        this.escalacao = escalacao;
    }
}
