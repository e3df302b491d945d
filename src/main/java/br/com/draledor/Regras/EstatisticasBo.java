/*
 * Turns a JSON array of statistics into a list of Estatistica objects, each holding one element's
 * JSON text after FuncoesBo.formatString. A single eagerly created instance serves all callers.
 */
package br.com.draledor.Regras;

import br.com.draledor.Model.Estatistica;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class EstatisticasBo {
    private static EstatisticasBo ourInstance = new EstatisticasBo();

    public static EstatisticasBo getInstance() {
        return ourInstance;
    }

    private EstatisticasBo() {
    }

    /**
     * Retorna as estatísticas
     *
     * @param JsonPartidasGerais String com as estatísticas no formato JSON
     * @return Lista de estatísticas
     */
    public ArrayList<Estatistica> getEstatisticas(String JsonPartidasGerais) throws JSONException {
        ArrayList<Estatistica> listaEstatisticas = new ArrayList<Estatistica>();
        // A null input yields an empty list. Malformed JSON, or an element that is not an object,
        // throws JSONException to the caller.
        if (JsonPartidasGerais != null) {
            JSONArray jsonArray = new JSONArray(JsonPartidasGerais);
            Estatistica estatistica;
            for (int i = 0; i < jsonArray.length(); i++) {
                estatistica = new Estatistica();

                estatistica.setDado(FuncoesBo.formatString(jsonArray.getJSONObject(i).toString()));

                listaEstatisticas.add(estatistica);
            }
        }

        return listaEstatisticas;
    }

}
