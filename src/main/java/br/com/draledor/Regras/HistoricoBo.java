/*
 * Scrapes a table of national championship editions from a football history web page with Jsoup
 * and returns one ListaEdicoes per table row. Cells are recognized by CSS class. The champion's
 * name is also used to look up a club image from the app resources.
 */
package br.com.draledor.Regras;

import android.content.res.Resources;

import br.com.draledor.Model.ListaEdicoes;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HistoricoBo {
    private static HistoricoBo ourInstance = new HistoricoBo();

    public static HistoricoBo getInstance() {
        return ourInstance;
    }

    private HistoricoBo() {
    }

    /**
     * Makes a blocking network request, so on Android it must run off the main thread; connection
     * or HTTP failures surface as IOException.
     */
    public ArrayList<ListaEdicoes> listaEdicoesBrasileiraoA(Resources resources) throws IOException {
        ArrayList<ListaEdicoes> arrayList = new ArrayList<>();

        ListaEdicoes campeonato = new ListaEdicoes();
        Document document = Jsoup.connect("http://futpedia.globo.com/campeonato/campeonato-brasileiro/").get();

        // linhas da tabela de edicoes
        Elements elements5 = document.select("table").select(":not(thead) tr");
        for(int i5 = 0; i5 < elements5.size();i5++){
            Elements elements6 = elements5.get(i5).select("td");
            for (int i6 = 0; i6 < elements6.size(); i6++) {
                // Class names are matched with contains, so a cell whose class attribute merely
                // includes the word still fills the field. A row with no matching cells is still
                // added, with its fields unset.
                if(elements6.get(i6).className().contains("edicao")) {
                    campeonato.setEdicao(elements6.get(i6).text());
                }
                if(elements6.get(i6).className().contains("jogos")) {
                    campeonato.setJogos(elements6.get(i6).text());

                }
                if(elements6.get(i6).className().contains("gols")) {
                    campeonato.setGols(elements6.get(i6).text());

                }
                if(elements6.get(i6).className().contains("campeao")) {
                    campeonato.setCampeao(elements6.get(i6).text());
                    campeonato.setImagem(FuncoesBo.getInstance().getImagemClube(campeonato.getCampeao(), resources));

                }
            }
            arrayList.add(campeonato);
            // A fresh object for each row keeps every list entry independent of the next one.
            campeonato = new ListaEdicoes();
        }
        // If the selector found no rows, removing index 0 throws IndexOutOfBoundsException.
        arrayList.remove(0);// descarta a primeira linha da tabela
        return arrayList;
    }
}
