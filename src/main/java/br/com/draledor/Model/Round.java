/*
 * Serializable holder of a Long id and six Strings. getPrefix, getRound and getName replace null
 * with an empty string; the other getters return fields exactly as set.
 */
package br.com.draledor.Model;

import java.io.Serializable;

public class Round implements Serializable {

    /**
     * A boxed Long, so getId returns null until setId is called.
     */
    private Long id;
    private String prefix;
    private String round;
    private String indice;
    private String name;
    private String dataInicioSemana;
    private String dataFimSemana;


    /**
     * Returning "" instead of null means concatenating prefix, round and name never inserts the
     * text "null".
     */
    public String getPrefix() {
        if (prefix != null) {
            return prefix;
        } else {
            return "";
        }
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getRound() {
        if (round != null) {
            return round;
        } else {
            return "";
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIndice() {
        return indice;
    }

    public void setIndice(String indice) {
        this.indice = indice;
    }

    /**
     * The week dates stay as Strings with no parsing or format check, and they may be null.
     */
    public String getDataInicioSemana() {
        return dataInicioSemana;
    }

    public void setDataInicioSemana(String dataInicioSemana) {
        this.dataInicioSemana = dataInicioSemana;
    }

    public String getDataFimSemana() {
        return dataFimSemana;
    }

    public void setDataFimSemana(String dataFimSemana) {
        this.dataFimSemana = dataFimSemana;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getName() {
        if (name != null) {
            return name;
        } else {
            return "";
        }
    }

    public void setName(String name) {
        this.name = name;
    }

}
