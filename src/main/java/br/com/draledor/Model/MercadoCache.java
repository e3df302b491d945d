/*
 * MercadoCache pairs a String key, mercado, with a list of Mercado entries; the constructor and
 * setters store the given references without copying, so changes to the caller's list show through
 * getMercados.
 */
package br.com.draledor.Model;

import java.util.ArrayList;

public class MercadoCache {
    private ArrayList<Mercado> mercados;
    private String mercado;

    public MercadoCache(String mercado,ArrayList<Mercado> mercados) {
        this.mercado = mercado;
        this.mercados = mercados;
    }

    public String getMercado() {
        return mercado;
    }

    public void setMercado(String mercado) {
        this.mercado = mercado;
    }

    public ArrayList<Mercado> getMercados() {
        return mercados;
    }

    public void setMercados(ArrayList<Mercado> mercados) {
        this.mercados = mercados;
    }

}
