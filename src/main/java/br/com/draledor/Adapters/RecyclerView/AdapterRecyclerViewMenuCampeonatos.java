/*
 * Lists a mix of Menu and Divisor objects. Divisor items get view type 1 and the divisor layout;
 * all others get type 0 and the itemmenu layout. Binding fills a Menu row's name, season and logo,
 * with the logo loaded by ImageLoader, and fills a Divisor row's description. A click forwards the
 * position to OnDataSelected and then toggles the clicked view's selected state.
 */
package br.com.draledor.Adapters.RecyclerView;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.draledor.Model.Divisor;
import br.com.draledor.Model.Menu;
import br.com.draledor.Model.ServidoresEnderecos;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdapterRecyclerViewMenuCampeonatos
        extends RecyclerView.Adapter<AdapterRecyclerViewMenuCampeonatos.ViewHolder> {


    private ArrayList<Object> itens;
    private Context context;
    /**
     * Replaced in the constructor by FuncoesBo.getDensidade(); it is passed to getTamanhoImageView
     * before each logo load.
     */
    private String densidade = "2";
    private ImageLoader imageLoader;

    public static interface OnDataSelected {
        void onDataSelected(View caller, int position);
    }

    private OnDataSelected onDataSelected;



    public AdapterRecyclerViewMenuCampeonatos(Context context, OnDataSelected onDataSelected,ArrayList<Object> itens ) {
        this.context = context;
        this.onDataSelected = onDataSelected;
        this.itens = itens;
        this.densidade = FuncoesBo.getDensidade();
        this.imageLoader = FuncoesBo.imageDownloadPadrao();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        // viewType comes from getItemViewType, where 1 means Divisor. An item of any other type
        // gets the menu layout.
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemmenu, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.divisor, parent, false);
        }
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Two separate checks: an item that is neither Menu nor Divisor keeps whatever the reused
        // holder showed last.
        if(this.itens.get(position) instanceof Menu){

            Menu menu = (Menu) this.itens.get(position);
            holder.txtNomeCampeonato.setText(menu.getDescricao());
            holder.txtNomeTemporada.setText(menu.getNomeTemporada());
            FuncoesBo.getTamanhoImageView(densidade,holder.imgLogoCampeonato);
            // Logo URL is the server prefix, then the championship id, then ".png"; for example,
            // id 7 gives SERVIDOR_IMAGENS + "7.png".
            this.imageLoader.displayImage(ServidoresEnderecos.SERVIDOR_IMAGENS + menu.getIdCampeonato() + ".png",holder.imgLogoCampeonato);
        }

        if(this.itens.get(position) instanceof Divisor){

            Divisor divisor = (Divisor) this.itens.get(position);
            holder.txtDescricaoDivisor.setText(divisor.getDescricao());
         }
    }


    @Override
    public int getItemViewType(int position) { 
        if (isPositionHeader(position))
            return 1;

        return 0;
    }

    /**
     * Throws if position is outside itens, because it reads the list directly.
     */
    private boolean isPositionHeader(int position) {
        return this.itens.get(position) instanceof Divisor;
    }


    @Override
    public int getItemCount() {
        return (this.itens != null) ? this.itens.size() : 0;
    }



    class ViewHolder extends RecyclerView.ViewHolder {

       TextView txtNomeTemporada;
       TextView txtNomeCampeonato;
       TextView txtDescricaoDivisor;
       ImageView imgLogoCampeonato;

       /**
        * Selection is kept per holder, keyed by adapter position, not in the adapter.
        */
       SparseBooleanArray selectedItems = new SparseBooleanArray();

        ViewHolder(final View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    treatOnDataSelectedIfNecessary(v, getAdapterPosition());

                    // First click on a position stores true and selects the view; the next click
                    // deletes the entry and deselects it.
                    if (selectedItems.get(getAdapterPosition(), false)) {
                        selectedItems.delete(getAdapterPosition());
                        v.setSelected(false);
                    }
                    else {
                        selectedItems.put(getAdapterPosition(), true);
                        v.setSelected(true);
                    }
                }
            });

            // Each layout may lack some of these ids, and findViewById then leaves the field null.
            // Binding touches only the fields of the item's own type.
            txtNomeTemporada = (TextView) itemView.findViewById(R.id.txtNomeTemporada);
            txtNomeCampeonato = (TextView) itemView.findViewById(R.id.txtNomeCampeonato);
            txtDescricaoDivisor = (TextView) itemView.findViewById(R.id.txtDescricaoDivisor);
            imgLogoCampeonato = (ImageView) itemView.findViewById(R.id.imgLogoCampeonato);

        }

        private void treatOnDataSelectedIfNecessary(View caller, int position) {
            if( onDataSelected != null ) {
                onDataSelected.onDataSelected(caller, position);
            }
        }

    }
}
