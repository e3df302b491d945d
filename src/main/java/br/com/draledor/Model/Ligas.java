package br.com.draledor.Model;

import com.google.gson.annotations.Expose;
import java.util.ArrayList;

/**
 * A Cartola FC league, read by Gson; its clubs are set afterwards from the league's own answer.
 */
public class Ligas {

    @Expose
    private String nome;
    @Expose
    private String slug;
    @Expose
    private String tipo;
    private ArrayList<Clube> clubes;

    public String getNome() {
        return nome;
    }

    public String getSlug() {
        return slug;
    }

    public String getTipo() {
        return tipo;
    }

    public ArrayList<Clube> getClubes() {
        return clubes;
    }

    public void setClubes(ArrayList<Clube> clubes) {
        this.clubes = clubes;
    }
}
