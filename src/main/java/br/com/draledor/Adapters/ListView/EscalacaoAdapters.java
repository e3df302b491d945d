/*
 * Adapts a list of Atleta objects for a ListView, building each row from the itemmercado layout.
 * The constructor gets the screen density setting and the shared image loader once, and getView
 * uses them on each row. getCount reports zero for a null list, so the list asks for no rows in
 * that case. getView fills the row with the athlete's text fields, scouts, prices and match data,
 * and loads the photo asynchronously through the image loader.
 */
package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Atleta;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class EscalacaoAdapters extends BaseAdapter {
    private ArrayList<Atleta> itens;
    private Context context;
    private LayoutInflater mInflater;
    private String densidade;
    private ImageLoader imageLoader;
    /**
     * The context is stored and used to build the inflater as given; unlike the sibling adapters,
     * there is no fallback to the MainActivity context here.
     */
    public EscalacaoAdapters(Context context, ArrayList<Atleta> itens) {
        //Itens que preencheria o listview
        this.itens = itens;
        this.context = context;

        // The density string is read once here and reused for each row to size the photo ImageView
        // before its image loads.
        densidade = FuncoesBo.getDensidade();

        //responsavel por pegar o Layout do item.
        mInflater = LayoutInflater.from(context);
        imageLoader = FuncoesBo.getInstance().imageDownloadPadrao();


    }

    public int getCount() {
        if (itens != null)
        {
            return itens.size();
        }

        //numero de itens da lista
        return 0;
    }

    public Atleta getItem(int posicao) {
        //pegar o item de acordo com a posicao dele na tela.
        return itens.get(posicao);
    }

    public long getItemId(int posicao) {
        //pegar o id de acordo com a posicao da tela.
        return posicao;
    }

    /**
     * Inflates a new row on each call instead of reusing the recycled view passed in. When the
     * list is empty, the incoming view is returned unchanged.
     */
    public View getView(int position, View vista, ViewGroup parent) {
        TextView data;
        if (itens.size() > 0) {
            Atleta item = itens.get(position);
            //define o layout do item
            vista = mInflater.inflate(R.layout.itemmercado, null);

            TextView apelido = (TextView) vista.findViewById(R.id.apelido);
            apelido.setText(item.getApelido());

            data = (TextView) vista.findViewById(R.id.posicaoClube);
            data.setText(item.getPosicao() + " - " + item.getClube());

            data = (TextView) vista.findViewById(R.id.ultima);
            data.setText(item.getPontuacao());

            if (item.getScouts() != null) {
                data = (TextView) vista.findViewById(R.id.scouts);
                // Strips every comma and square bracket from the scouts' string form, so a value
                // printed as "[G, A]" becomes "G A".
                String teste = item.getScouts().toString().replaceAll("[,\\[\\]]", "");
                data.setText(teste);
            } else {
                // Without scouts, the field is removed from the layout (GONE), not just hidden, so
                // it takes no space in the row.
                vista.findViewById(R.id.scouts).setVisibility(View.GONE);
            }


            // With no photo URL, the ImageView is neither resized nor loaded, so it keeps whatever
            // the layout defines.
            if (item.getFoto() != null) {

                FuncoesBo.getTamanhoImageView(densidade, (ImageView) vista.findViewById(R.id.imagem));
                // Every literal "FORMATO" in the URL is replaced with "140x140" to select the
                // image size before the loader fetches it.
                imageLoader.displayImage(item.getFoto().replaceAll("FORMATO", "140x140"), (ImageView) vista.findViewById(R.id.imagem));
            }

            data = (TextView) vista.findViewById(R.id.media);
            data.setText(item.getMedia());

            data = (TextView) vista.findViewById(R.id.jogos);
            data.setText(item.getJogos());

            data = (TextView) vista.findViewById(R.id.ultima);
            data.setText(item.getUltima());

            data = (TextView) vista.findViewById(R.id.preco_num);
            data.setText("C$: " + item.getPrecoNumerico());

            data = (TextView) vista.findViewById(R.id.variacao_num);
            data.setText("Var: " + item.getVariacaoNumerica());

            data = (TextView) vista.findViewById(R.id.txtTimeMandante);
            data.setText(item.getMandante());

            data = (TextView) vista.findViewById(R.id.txtTimeVisitante);
            data.setText(item.getVisitante());

            // Table positions get an ordinal suffix, so a home-team position of 3 is shown as
            // "3º".
            data = (TextView) vista.findViewById(R.id.textView97);
            data.setText(item.getPosicaoMandante() + "º");

            data = (TextView) vista.findViewById(R.id.textView91);
            data.setText(item.getPosicaoVisitante() + "º");
        }
        return vista;
    }
}
