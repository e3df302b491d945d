package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Clube;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Adapter for a list of Clube rows showing name, nome_cartola and a profile photo.
 */
public class ClubeAdapters extends BaseAdapter {

    private Context context;
    private ArrayList<Clube> itens;
    private LayoutInflater mInflater;
    private String densidade = "2";
    //-Depois adicionando um ImageLoader
    private ImageLoader imageLoader;


    public ClubeAdapters(Context context, ArrayList<Clube> lista) {

        //Itens que preencheram o listview
        itens = lista;

        //Pega a Context para usar o infláter no layout
        this.context = context == null ? MainActivity.getContext() : context;

        //O Infláter realizar a leitura do layout XML para ser usado no map
        mInflater = LayoutInflater.from(this.context);

        densidade =FuncoesBo.getDensidade();

        imageLoader = FuncoesBo.getInstance().imageDownloadPadrao();
    }

    public int getCount() {
        return itens != null ? itens.size() : 0;
    }

    public Clube getItem(int position) {
        return itens.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        //Pega o item de acordo com a posção
        Clube item = (Clube) itens.get(position);

        //infláte o layout para podermos preencher os dados
        View view = mInflater.inflate(R.layout.itemclube, null);

        // A null entry still yields a row, with the layout's default texts and image, instead of
        // failing.
        if (item != null) {
            ((TextView) view.findViewById(R.id.nome)).setText(item.getNome());
            ((TextView) view.findViewById(R.id.nomeCartola)).setText(item.getNome_cartola());

            FuncoesBo.getTamanhoImageView(densidade, ((ImageView) view.findViewById(R.id.imgFotoPerfil)));

            // The photo is loaded straight from the address stored on the club, not built from an
            // id like the crests.
            imageLoader.displayImage(item.getFoto_perfil(), ((ImageView) view.findViewById(R.id.imgFotoPerfil)));
        }
        return view;
    }
}
