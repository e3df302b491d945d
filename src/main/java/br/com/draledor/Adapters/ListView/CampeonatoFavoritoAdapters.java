/*
 * Lists championships with a checkbox for choosing favourites, a name and a logo. The favourite
 * flag is kept on each Campeonato as "S" or "N". The checkbox is set from that flag when the row
 * is built, and a click flips the flag on the same object, so the list itself holds the choice for
 * whoever reads it later. A null context falls back to MainActivity's, and the logo is sized by
 * density and fetched by the shared image loader.
 */
package br.com.draledor.Adapters.ListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Campeonato;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CampeonatoFavoritoAdapters extends BaseAdapter {
    private ArrayList<Campeonato> itens;
    private LayoutInflater mInflater;

    private Context context;
    private ImageLoader imageLoader;
    private String densidade = "2";

    /***
     * Construtor.
     */
    public CampeonatoFavoritoAdapters(Context context, ArrayList<Campeonato> itens) {
        this.itens = itens;
        if (context == null) {
            context = MainActivity.getContext();
        }
        this.context = context;
        mInflater = LayoutInflater.from(context);
        FuncoesBo.getInstance();
        imageLoader = FuncoesBo.imageDownloadPadrao();
        densidade = FuncoesBo.getDensidade();
    }

    public int getCount() {
        return itens != null ? itens.size() : 0;
    }

    public Campeonato getItem(int position) {
        return itens.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /***
     * View de cada linha da listview.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        final Campeonato item = itens.get(position);
        // Each call inflates a new row. The checkbox is checked only when the flag is exactly "S",
        // so any other value, "N" included, shows it unchecked.
        convertView = mInflater.inflate(R.layout.item_menu_favorito, null);
        ((TextView) convertView.findViewById(R.id.tvItemFavoritoCampeonato)).setText(item.getNome());
        ((CheckBox) convertView.findViewById(R.id.cbItemCampeonatoFavorito)).setChecked(item.getFavorito().equals("S"));
        // The listener captures this row's item. Each click toggles the stored flag between "S"
        // and "N", matching the checkbox's own toggle, so a rebuilt row shows the latest choice.
        convertView.findViewById(R.id.cbItemCampeonatoFavorito).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Click nas check
                if (item.getFavorito().equals("S")) {
                    item.setFavorito("N");
                } else {
                    item.setFavorito("S");
                }
            }
        });
        // The logo is sized for the density before loading. Its URL is SERVIDOR_IMAGENS plus the
        // championship id plus ".png", so id 12 gives SERVIDOR_IMAGENS + "12.png".
        FuncoesBo.getTamanhoImageView(densidade, ((ImageView) convertView.findViewById(R.id.imageView)));
        imageLoader.displayImage(ServidoresEnderecos.SERVIDOR_IMAGENS
                + item.getIdCampeonato() + ".png", ((ImageView) convertView.findViewById(R.id.imageView)));
        return convertView;
    }
}
