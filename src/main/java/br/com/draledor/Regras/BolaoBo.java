/*
 * Converts pool score JSON into a list of PontuacaoBolao entries and offers a comparator that
 * ranks them by score.
 */
package br.com.draledor.Regras;

import br.com.draledor.Model.PontuacaoBolao;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BolaoBo {

    private BolaoBo() {
    }

    private static BolaoBo ourInstance = new BolaoBo();

    public static BolaoBo getInstance() {
        return ourInstance;
    }

    /**
     * Accepts pontuacaoBolao either as an array of entries or as one object. Null, the text "null"
     * or an empty string give an empty list. Each entry needs usuario, email, an integer pontucao
     * and idTimeFavorito, else JSONException.
     */
    public ArrayList<PontuacaoBolao> consulaPontucaoBolao(String jsonPontuacaoBolao) throws JSONException {

        ArrayList<PontuacaoBolao> pontuacaoBolaos = new ArrayList<>();

        // The shape is chosen by a "[" anywhere in the text, even inside a string value, and not
        // by the type of the pontuacaoBolao value.
        if (jsonPontuacaoBolao != null && !jsonPontuacaoBolao.equals("null") && jsonPontuacaoBolao.contains("[")) {


            JSONObject jsonTodos = new JSONObject(jsonPontuacaoBolao);

            JSONArray jsonArray = jsonTodos.getJSONArray("pontuacaoBolao");

            for (int i = 0; i < jsonArray.length(); i++) {
                PontuacaoBolao pontuacaoBolao = new PontuacaoBolao();
                pontuacaoBolao.setUsuario(jsonArray.getJSONObject(i).getString("usuario"));
                pontuacaoBolao.setEmail(jsonArray.getJSONObject(i).getString("email"));
                pontuacaoBolao.setPontucao(jsonArray.getJSONObject(i).getInt("pontucao"));
                pontuacaoBolao.setIdTimefavorito(jsonArray.getJSONObject(i).getString("idTimeFavorito"));


                pontuacaoBolaos.add(pontuacaoBolao);
            }


        } else if (jsonPontuacaoBolao != null && !jsonPontuacaoBolao.equals("null") && jsonPontuacaoBolao.length() > 0) {


            // Reached for non-empty text without "[", where pontuacaoBolao must be a single
            // object; the result is a one-element list.
            JSONObject jsonTodos = new JSONObject(jsonPontuacaoBolao);


            PontuacaoBolao pontuacaoBolao = new PontuacaoBolao();
            pontuacaoBolao.setEmail(jsonTodos.getJSONObject("pontuacaoBolao").getString("email"));
            pontuacaoBolao.setPontucao(jsonTodos.getJSONObject("pontuacaoBolao").getInt("pontucao"));
            pontuacaoBolao.setUsuario(jsonTodos.getJSONObject("pontuacaoBolao").getString("usuario"));
            pontuacaoBolao.setIdTimefavorito(jsonTodos.getJSONObject("pontuacaoBolao").getString("idTimeFavorito"));

            pontuacaoBolaos.add(pontuacaoBolao);

        }



        return pontuacaoBolaos;
    }


    /**
     * As a non-static inner class it needs an enclosing instance, e.g. BolaoBo.getInstance().new
     * PontuacaoComparator(). With t1 at 7 points and t2 at 10 it returns a positive number, so 10
     * sorts first.
     */
    public class PontuacaoComparator implements Comparator<PontuacaoBolao> {


        @Override
        public int compare(PontuacaoBolao t1, PontuacaoBolao t2) {


            // descending by score, compared numerically
            return Integer.compare(t2.getPontucao(), t1.getPontucao());
        }

    }


}
