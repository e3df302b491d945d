package br.com.draledor.Model;

import com.google.gson.annotations.Expose;

/**
 * A Cartola FC match of a round, read by Gson: the two clubs and their table positions.
 */
public class Partidas {

    @Expose
    private String clube_casa_id;
    @Expose
    private String clube_casa_posicao;
    @Expose
    private String clube_visitante_id;
    @Expose
    private String clube_visitante_posicao;

    public String getClube_casa_id() {
        return clube_casa_id;
    }

    public String getClube_casa_posicao() {
        return clube_casa_posicao;
    }

    public String getClube_visitante_id() {
        return clube_visitante_id;
    }

    public String getClube_visitante_posicao() {
        return clube_visitante_posicao;
    }
}
