/*
 * Maps one notification record to the notificacao table through ORMLite. Its fields are exposed to
 * Gson, and Serializable lets it travel as an Intent extra.
 */
package br.com.draledor.Notificacoes;

import br.com.draledor.Model.Transmissao;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "notificacao")
public class Notificacao implements Serializable {

    /**
     * Primary key chosen by the caller, since id = true does not generate values.
     */
    @DatabaseField(id = true)
    @Expose
    private String id;

    /**
     * Stored as the Transmissao's id column; foreignAutoRefresh makes ORMLite load the full row
     * when this record is queried.
     */
    @DatabaseField (foreign = true, foreignAutoRefresh = true)
    @Expose
    private Transmissao transmissao;

    @DatabaseField
    @Expose
    private String dsnotificacao;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getDsnotificacao() {
        return (dsnotificacao == null ? "" : dsnotificacao);
    }


    public Transmissao getTransmissao() {
        return transmissao;
    }

    public void setTransmissao(Transmissao transmissao) {
        this.transmissao = transmissao;
    }

    public void setDsnotificacao(String dsnotificacao) {
        this.dsnotificacao = dsnotificacao;
    }
}
