/*
 * Lists championships with a name, a logo and a favourite checkbox, and tracks which rows the user
 * has highlighted. Each Campeonato is bound to a row. Ticking the checkbox flips that object's
 * favorito flag between "S" and "N" directly in the shared list. A tap on the row first notifies
 * the OnDataSelected listener, then toggles the row's entry in a position-keyed
 * SparseBooleanArray, which onBindViewHolder reads to restore the highlight.
 */
package br.com.draledor.Adapters.RecyclerView;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.draledor.Model.Campeonato;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdapterRecyclerViewCampeonatosFavoritos
        extends RecyclerView.Adapter<AdapterRecyclerViewCampeonatosFavoritos.ViewHolder>{
    private OnDataSelected onDataSelected;

    private Context context;
    private ArrayList<Campeonato> itens;

    private String densidade = "2";
    private ImageLoader imageLoader;
    /**
     * Highlighted rows keyed by adapter position; only true entries are stored, unselecting
     * deletes the key, and reads default to false.
     */
    private SparseBooleanArray selectedItems =  new SparseBooleanArray();


    public AdapterRecyclerViewCampeonatosFavoritos(Context context, OnDataSelected onDataSelected, ArrayList<Campeonato> itens) {
        this.context = context;
        this.onDataSelected = onDataSelected;
        this.itens = itens;
        densidade = FuncoesBo.getDensidade();
        imageLoader = FuncoesBo.imageDownloadPadrao();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View marcadorInflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_menu_favorito, parent, false);
        return new AdapterRecyclerViewCampeonatosFavoritos.ViewHolder(marcadorInflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Campeonato itemCampeonato = itens.get(position);
        holder.txtNomeCampeonato.setText(itemCampeonato.getNome());
        // Restores the highlight from selectedItems so that a recycled view does not keep another
        // row's state.
        holder.itemView.setSelected(selectedItems.get(position, false));
        // Only the exact string "S" shows as checked; any other value shows unchecked.
        holder.cbBoxFavorito.setChecked(itemCampeonato.getFavorito().equals("S") ? true:false);
        // A new listener is set on every bind so that the captured itemCampeonato matches the row
        // now shown; it only flips the model flag to match the checkbox's own toggle and does not
        // notify the adapter.
        holder.cbBoxFavorito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemCampeonato.getFavorito().equals("S")){
                    itemCampeonato.setFavorito("N");
                }else {
                    itemCampeonato.setFavorito("S");
                }
            }
        });
        FuncoesBo.getTamanhoImageView(densidade,holder.imgLogoCampeonato);
        // The logo URL is the image server base plus the championship id and ".png".
        imageLoader.displayImage(ServidoresEnderecos.SERVIDOR_IMAGENS + itemCampeonato.getIdCampeonato() + ".png", holder.imgLogoCampeonato);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return itens != null ? itens.size() : 0;
    }


    /**
     * Classe que extende {@link RecyclerView.ViewHolder}, e tem o objetivo de definir a estrutura de tratamento de dados de um ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtNomeCampeonato;
        ImageView imgLogoCampeonato;
        CheckBox cbBoxFavorito;

        ViewHolder(final View itemView) {
            super(itemView);
            // The listener is notified before the selection toggles, so the view it receives still
            // has its state from before the tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    treatOnDataSelectedIfNecessary(view, getAdapterPosition());

                    // Alterna o estado de seleção do item
                    if(selectedItems.get(getAdapterPosition(), false)){
                        selectedItems.delete(getAdapterPosition());
                        view.setSelected(false);
                    }
                    else {
                        selectedItems.put(getAdapterPosition(), true);
                        view.setSelected(true);
                    }
                }
            });

            txtNomeCampeonato = itemView.findViewById(R.id.tvItemFavoritoCampeonato);
            imgLogoCampeonato = itemView.findViewById(R.id.imageView);
            cbBoxFavorito = itemView.findViewById(R.id.cbItemCampeonatoFavorito);

        }

        private void treatOnDataSelectedIfNecessary(View view, int adapterPosition){
            if (onDataSelected != null)
                onDataSelected.onDataSelected(view, adapterPosition);
        }
    }
    /**
     * Receives row taps with the tapped view and its adapter position.
     */
    public interface OnDataSelected{
        void onDataSelected(View view, int adapterPosition);
    }

}
