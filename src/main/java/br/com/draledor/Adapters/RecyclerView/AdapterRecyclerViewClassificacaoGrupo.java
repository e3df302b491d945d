/*
 * Shows each inner list of Classificacao as one row of a RecyclerView, so the number of rows
 * equals the number of inner lists. Every row is inflated from the same layout. Each ViewHolder
 * looks up the views of up to ten club slots once, when it is created. A click on a row goes from
 * the holder's listener through treatOnDataSelectedIfNecessary to the OnDataSelected callback,
 * with the row's adapter position.
 */
package br.com.draledor.Adapters.RecyclerView;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.draledor.Model.Classificacao;
import br.com.draledor.R;

import java.util.ArrayList;

public class AdapterRecyclerViewClassificacaoGrupo extends RecyclerView.Adapter<AdapterRecyclerViewClassificacaoGrupo.ViewHolder>  {


    /**
     * The caller's outer list is stored as given, not copied, so getItemCount reads its current
     * size. Each inner list is the data for one row.
     */
    private ArrayList<ArrayList<Classificacao>> itens;
    private Context context;

    /**
     * Callback for row clicks. It receives the clicked row view and the adapter position at the
     * moment of the click.
     */
    public static interface OnDataSelected {
        void onDataSelected(View caller, int position);
    }

    /**
     * May be null; treatOnDataSelectedIfNecessary checks for that before each call, so a null
     * listener makes clicks do nothing.
     */
    private OnDataSelected onDataSelected;
    
    private Resources resources;


    /**
     * Only stores its arguments. No views are created until the RecyclerView asks for holders.
     */
    public AdapterRecyclerViewClassificacaoGrupo(Context context, OnDataSelected onDataSelected,
    		ArrayList<ArrayList<Classificacao>> itens, 
                                                Resources resources) { 
        this.context = context;
        this.onDataSelected = onDataSelected;
        this.itens = itens;
        this.resources = resources; 

    }

    /**
     * viewType is ignored, so every row uses the same layout and the same ViewHolder shape.
     * Passing parent with attachToRoot false lets the inflater use the parent's layout params
     * while RecyclerView attaches the view itself.
     */
    @Override
    public AdapterRecyclerViewClassificacaoGrupo.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemclassificaoligagrupos,parent, false);
        ViewHolder vh = new ViewHolder(v);

        return vh;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    /**
     * Row count is the outer list's size, or 0 when the list is null. For example, three inner
     * lists give three rows, and an empty outer list gives none.
     */
    @Override
    public int getItemCount() {
        return (this.itens != null) ? this.itens.size() : 0;
    }

    /**
     * Called from each holder's click listener. It is the single place where the null check on the
     * callback happens.
     */
    private void treatOnDataSelectedIfNecessary(View caller, int position) {
        if( this.onDataSelected != null ) {
            this.onDataSelected.onDataSelected(caller, position);
        }
    }

    /**
     * Caches every per-slot view reference of a row, so binding code does not have to repeat
     * findViewById each time a holder is reused. Inner (non-static) class, so it can call the
     * adapter's treatOnDataSelectedIfNecessary.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
    	/**
    	 * Fields for slot 1. Each slot has a name, points, games, wins, draws, losses, goals for,
    	 * goals against, goal difference and a club image.
    	 */
    	public TextView nomeClube1;
    	public TextView pontosClube1;
    	public TextView jogosClube1;
    	public TextView vitoriasClube1;
    	public TextView empatesClube1;
    	public TextView derrotasClube1;
    	public ImageView imgClube1;
    	/**
    	 * Holds the view with id txtNomeGrupo, one view for the whole row rather than one per
    	 * slot.
    	 */
    	public TextView textView7;
    	public TextView golsProClube1;
    	public TextView golsContraClube1;
    	public TextView saldoGolsClube1;
    	
    	public TextView nomeClube2;
    	public TextView pontosClube2;
    	public TextView jogosClube2;
    	public TextView vitoriasClube2;
    	public TextView empatesClube2;
    	public TextView derrotasClube2;
    	public ImageView imgClube2;
    	
    	public TextView golsProClube2;
    	public TextView golsContraClube2;
    	public TextView saldoGolsClube2;
    	
    	public TextView nomeClube3;
    	public TextView pontosClube3;
    	public TextView jogosClube3;
    	public TextView vitoriasClube3;
    	public TextView empatesClube3;
    	public TextView derrotasClube3;
    	public ImageView imgClube3;
    	
    	public TextView golsProClube3;
    	public TextView golsContraClube3;
    	public TextView saldoGolsClube3;
    	
    	public TextView nomeClube4;
    	public TextView pontosClube4;
    	public TextView jogosClube4;
    	public TextView vitoriasClube4;
    	public TextView empatesClube4;
    	public TextView derrotasClube4;
    	public ImageView imgClube4;
    	
    	public TextView golsProClube4;
    	public TextView golsContraClube4;
    	public TextView saldoGolsClube4;
    	
    	/**
    	 * Slots 4 to 10 each also keep a CardView reference (card4 to card10). Slots 1 to 3 have
    	 * none.
    	 */
    	public CardView cardView4;
    	
    	public TextView nomeClube5;
    	public TextView pontosClube5;
    	public TextView jogosClube5;
    	public TextView vitoriasClube5;
    	public TextView empatesClube5;
    	public TextView derrotasClube5;
    	public ImageView imgClube5;
    	
    	public TextView golsProClube5;
    	public TextView golsContraClube5;
    	public TextView saldoGolsClube5;
    	
    	public CardView cardView5;
    	
    	
    	/**
    	 * Slot 6 follows the same field pattern as slots 4 and 5, including its own card.
    	 */
    	public TextView nomeClube6;
    	public TextView pontosClube6;
    	public TextView jogosClube6;
    	public TextView vitoriasClube6;
    	public TextView empatesClube6;
    	public TextView derrotasClube6;
    	public ImageView imgClube6;
    	
    	public TextView golsProClube6;
    	public TextView golsContraClube6;
    	public TextView saldoGolsClube6;
    	
    	public CardView cardView6;
    	
    	public TextView nomeClube7;
    	public TextView pontosClube7;
    	public TextView jogosClube7;
    	public TextView vitoriasClube7;
    	public TextView empatesClube7;
    	public TextView derrotasClube7;
    	public ImageView imgClube7;
    	
    	public TextView golsProClube7;
    	public TextView golsContraClube7;
    	public TextView saldoGolsClube7;
    	
    	public CardView cardView7;
    	
    	public TextView nomeClube8;
    	public TextView pontosClube8;
    	public TextView jogosClube8;
    	public TextView vitoriasClube8;
    	public TextView empatesClube8;
    	public TextView derrotasClube8;
    	public ImageView imgClube8;
    	
    	public TextView golsProClube8;
    	public TextView golsContraClube8;
    	public TextView saldoGolsClube8;
    	
    	/**
    	 * Slot 8 card reference, looked up from id card8.
    	 */
    	public CardView cardView8;
    	
    	public TextView nomeClube9;
    	public TextView pontosClube9;
    	public TextView jogosClube9;
    	public TextView vitoriasClube9;
    	public TextView empatesClube9;
    	public TextView derrotasClube9;
    	public ImageView imgClube9;
    	
    	public TextView golsProClube9;
    	public TextView golsContraClube9;
    	public TextView saldoGolsClube9;
    	
    	public CardView cardView9;
    	
    	public TextView nomeClube10;
    	public TextView pontosClube10;
    	public TextView jogosClube10;
    	public TextView vitoriasClube10;
    	public TextView empatesClube10;
    	public TextView derrotasClube10;
    	public ImageView imgClube10;
    	
    	public TextView golsProClube10;
    	public TextView golsContraClube10;
    	public TextView saldoGolsClube10;
    	
    	/**
    	 * Last card reference; slot 10 is the highest slot this holder knows about.
    	 */
    	public CardView cardView10;

        /**
         * Runs once per created holder, not once per bind. So the listener and the lookups below
         * are shared by every position this holder is later reused for.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            // One listener per holder, set before the view lookups; it only acts when the user
            // clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so a reused holder reports the
                    // position it shows now. It can be RecyclerView.NO_POSITION (-1) when the item
                    // is gone or a layout is pending, and that value is passed on unfiltered.
                    treatOnDataSelectedIfNecessary(v, getAdapterPosition());
                }
            });
            
            // Each cast assumes the id names a view of that type in the layout. If an id is
            // missing from the inflated view, findViewById returns null and the field stays null.
            this.nomeClube1 		= (TextView) itemView.findViewById(R.id.nomeClube1);
            this.pontosClube1    	= (TextView) itemView.findViewById(R.id.pontosClube1);
            this.jogosClube1      	= (TextView) itemView.findViewById(R.id.jogosClube1);
            this.vitoriasClube1   	= (TextView) itemView.findViewById(R.id.vitoriasClube1);
            this.empatesClube1    	= (TextView) itemView.findViewById(R.id.empatesClube1);
            this.derrotasClube1   	= (TextView) itemView.findViewById(R.id.derrotasClube1);
            this.imgClube1 			= (ImageView) itemView.findViewById(R.id.imgClube1);
            // The group-name view is looked up here alongside slot 1's fields.
            this.textView7			= (TextView) itemView.findViewById(R.id.txtNomeGrupo);
            this.golsProClube1    	= (TextView) itemView.findViewById(R.id.golsProClube1);
            this.golsContraClube1 	= (TextView) itemView.findViewById(R.id.golsContraClube1);
            this.saldoGolsClube1  	= (TextView) itemView.findViewById(R.id.saldoGolsClube1);
        
            // Slot 2 lookups; same ids as slot 1 with the suffix 2.
            this.nomeClube2 		= (TextView) itemView.findViewById(R.id.nomeClube2);
            this.pontosClube2    	= (TextView) itemView.findViewById(R.id.pontosClube2);
            this.jogosClube2      	= (TextView) itemView.findViewById(R.id.jogosClube2);
            this.vitoriasClube2   	= (TextView) itemView.findViewById(R.id.vitoriasClube2);
            this.empatesClube2    	= (TextView) itemView.findViewById(R.id.empatesClube2);
            this.derrotasClube2   	= (TextView) itemView.findViewById(R.id.derrotasClube2);
            this.imgClube2 			= (ImageView) itemView.findViewById(R.id.imgClube2);
            this.textView7			= (TextView) itemView.findViewById(R.id.txtNomeGrupo);
            this.golsProClube2    	= (TextView) itemView.findViewById(R.id.golsProClube2);
            this.golsContraClube2 	= (TextView) itemView.findViewById(R.id.golsContraClube2);
            this.saldoGolsClube2  	= (TextView) itemView.findViewById(R.id.saldoGolsClube2);
        
            // Slot 3 lookups; slot 3 has no card view.
            this.nomeClube3 		= (TextView) itemView.findViewById(R.id.nomeClube3);
            this.pontosClube3    	= (TextView) itemView.findViewById(R.id.pontosClube3);
            this.jogosClube3      	= (TextView) itemView.findViewById(R.id.jogosClube3);
            this.vitoriasClube3   	= (TextView) itemView.findViewById(R.id.vitoriasClube3);
            this.empatesClube3    	= (TextView) itemView.findViewById(R.id.empatesClube3);
            this.derrotasClube3   	= (TextView) itemView.findViewById(R.id.derrotasClube3);
            this.imgClube3 			= (ImageView) itemView.findViewById(R.id.imgClube3);
            this.textView7			= (TextView) itemView.findViewById(R.id.txtNomeGrupo);
            this.golsProClube3    	= (TextView) itemView.findViewById(R.id.golsProClube3);
            this.golsContraClube3 	= (TextView) itemView.findViewById(R.id.golsContraClube3);
            this.saldoGolsClube3  	= (TextView) itemView.findViewById(R.id.saldoGolsClube3);
        
            // Slot 4 lookups; from this slot on, each block ends with the slot's card.
            this.nomeClube4 		= (TextView) itemView.findViewById(R.id.nomeClube4);
            this.pontosClube4    	= (TextView) itemView.findViewById(R.id.pontosClube4);
            this.jogosClube4      	= (TextView) itemView.findViewById(R.id.jogosClube4);
            this.vitoriasClube4   	= (TextView) itemView.findViewById(R.id.vitoriasClube4);
            this.empatesClube4    	= (TextView) itemView.findViewById(R.id.empatesClube4);
            this.derrotasClube4   	= (TextView) itemView.findViewById(R.id.derrotasClube4);
            this.imgClube4 			= (ImageView) itemView.findViewById(R.id.imgClube4);
            this.textView7			= (TextView) itemView.findViewById(R.id.txtNomeGrupo);
            this.golsProClube4    	= (TextView) itemView.findViewById(R.id.golsProClube4);
            this.golsContraClube4 	= (TextView) itemView.findViewById(R.id.golsContraClube4);
            this.saldoGolsClube4  	= (TextView) itemView.findViewById(R.id.saldoGolsClube4);
            // The card id pattern is card plus the slot number, for example card4 here.
            this.cardView4			= (CardView) itemView.findViewById(R.id.card4);
            
            // Slot 5 lookups, ending with card5.
            this.nomeClube5 		= (TextView) itemView.findViewById(R.id.nomeClube5);
            this.pontosClube5    	= (TextView) itemView.findViewById(R.id.pontosClube5);
            this.jogosClube5      	= (TextView) itemView.findViewById(R.id.jogosClube5);
            this.vitoriasClube5   	= (TextView) itemView.findViewById(R.id.vitoriasClube5);
            this.empatesClube5    	= (TextView) itemView.findViewById(R.id.empatesClube5);
            this.derrotasClube5   	= (TextView) itemView.findViewById(R.id.derrotasClube5);
            this.imgClube5 			= (ImageView) itemView.findViewById(R.id.imgClube5);
            this.textView7			= (TextView) itemView.findViewById(R.id.txtNomeGrupo);
            this.golsProClube5    	= (TextView) itemView.findViewById(R.id.golsProClube5);
            this.golsContraClube5 	= (TextView) itemView.findViewById(R.id.golsContraClube5);
            this.saldoGolsClube5  	= (TextView) itemView.findViewById(R.id.saldoGolsClube5);
            this.cardView5			= (CardView) itemView.findViewById(R.id.card5);
            
            // Slot 6 lookups, ending with card6.
            this.nomeClube6 		= (TextView) itemView.findViewById(R.id.nomeClube6);
            this.pontosClube6    	= (TextView) itemView.findViewById(R.id.pontosClube6);
            this.jogosClube6      	= (TextView) itemView.findViewById(R.id.jogosClube6);
            this.vitoriasClube6   	= (TextView) itemView.findViewById(R.id.vitoriasClube6);
            this.empatesClube6    	= (TextView) itemView.findViewById(R.id.empatesClube6);
            this.derrotasClube6   	= (TextView) itemView.findViewById(R.id.derrotasClube6);
            this.imgClube6 			= (ImageView) itemView.findViewById(R.id.imgClube6);
            this.textView7			= (TextView) itemView.findViewById(R.id.txtNomeGrupo);
            this.golsProClube6    	= (TextView) itemView.findViewById(R.id.golsProClube6);
            this.golsContraClube6 	= (TextView) itemView.findViewById(R.id.golsContraClube6);
            this.saldoGolsClube6  	= (TextView) itemView.findViewById(R.id.saldoGolsClube6);
            this.cardView6			= (CardView) itemView.findViewById(R.id.card6);
            
            // Slot 7 lookups, ending with card7.
            this.nomeClube7 		= (TextView) itemView.findViewById(R.id.nomeClube7);
            this.pontosClube7    	= (TextView) itemView.findViewById(R.id.pontosClube7);
            this.jogosClube7      	= (TextView) itemView.findViewById(R.id.jogosClube7);
            this.vitoriasClube7   	= (TextView) itemView.findViewById(R.id.vitoriasClube7);
            this.empatesClube7    	= (TextView) itemView.findViewById(R.id.empatesClube7);
            this.derrotasClube7   	= (TextView) itemView.findViewById(R.id.derrotasClube7);
            this.imgClube7 			= (ImageView) itemView.findViewById(R.id.imgClube7);
            this.textView7			= (TextView) itemView.findViewById(R.id.txtNomeGrupo);
            this.golsProClube7    	= (TextView) itemView.findViewById(R.id.golsProClube7);
            this.golsContraClube7 	= (TextView) itemView.findViewById(R.id.golsContraClube7);
            this.saldoGolsClube7  	= (TextView) itemView.findViewById(R.id.saldoGolsClube7);
            this.cardView7			= (CardView) itemView.findViewById(R.id.card7);
            
            // Slot 8 lookups, ending with card8.
            this.nomeClube8 		= (TextView) itemView.findViewById(R.id.nomeClube8);
            this.pontosClube8    	= (TextView) itemView.findViewById(R.id.pontosClube8);
            this.jogosClube8      	= (TextView) itemView.findViewById(R.id.jogosClube8);
            this.vitoriasClube8   	= (TextView) itemView.findViewById(R.id.vitoriasClube8);
            this.empatesClube8    	= (TextView) itemView.findViewById(R.id.empatesClube8);
            this.derrotasClube8   	= (TextView) itemView.findViewById(R.id.derrotasClube8);
            this.imgClube8 			= (ImageView) itemView.findViewById(R.id.imgClube8);
            this.textView7			= (TextView) itemView.findViewById(R.id.txtNomeGrupo);
            this.golsProClube8    	= (TextView) itemView.findViewById(R.id.golsProClube8);
            this.golsContraClube8 	= (TextView) itemView.findViewById(R.id.golsContraClube8);
            this.saldoGolsClube8  	= (TextView) itemView.findViewById(R.id.saldoGolsClube8);
            this.cardView8			= (CardView) itemView.findViewById(R.id.card8);
            
            // Slot 9 lookups, ending with card9.
            this.nomeClube9 		= (TextView) itemView.findViewById(R.id.nomeClube9);
            this.pontosClube9    	= (TextView) itemView.findViewById(R.id.pontosClube9);
            this.jogosClube9      	= (TextView) itemView.findViewById(R.id.jogosClube9);
            this.vitoriasClube9   	= (TextView) itemView.findViewById(R.id.vitoriasClube9);
            this.empatesClube9    	= (TextView) itemView.findViewById(R.id.empatesClube9);
            this.derrotasClube9   	= (TextView) itemView.findViewById(R.id.derrotasClube9);
            this.imgClube9 			= (ImageView) itemView.findViewById(R.id.imgClube9);
            this.textView7			= (TextView) itemView.findViewById(R.id.txtNomeGrupo);
            this.golsProClube9    	= (TextView) itemView.findViewById(R.id.golsProClube9);
            this.golsContraClube9 	= (TextView) itemView.findViewById(R.id.golsContraClube9);
            this.saldoGolsClube9  	= (TextView) itemView.findViewById(R.id.saldoGolsClube9);
            this.cardView9			= (CardView) itemView.findViewById(R.id.card9);
            
            // Slot 10 lookups, ending with card10; this is the last block of the constructor.
            this.nomeClube10 		= (TextView) itemView.findViewById(R.id.nomeClube10);
            this.pontosClube10    	= (TextView) itemView.findViewById(R.id.pontosClube10);
            this.jogosClube10      	= (TextView) itemView.findViewById(R.id.jogosClube10);
            this.vitoriasClube10   	= (TextView) itemView.findViewById(R.id.vitoriasClube10);
            this.empatesClube10    	= (TextView) itemView.findViewById(R.id.empatesClube10);
            this.derrotasClube10   	= (TextView) itemView.findViewById(R.id.derrotasClube10);
            this.imgClube10 			= (ImageView) itemView.findViewById(R.id.imgClube10);
            this.textView7			= (TextView) itemView.findViewById(R.id.txtNomeGrupo);
            this.golsProClube10    	= (TextView) itemView.findViewById(R.id.golsProClube10);
            this.golsContraClube10 	= (TextView) itemView.findViewById(R.id.golsContraClube10);
            this.saldoGolsClube10  	= (TextView) itemView.findViewById(R.id.saldoGolsClube10);
            this.cardView10			= (CardView) itemView.findViewById(R.id.card10);
        }
         
         
    }
}
