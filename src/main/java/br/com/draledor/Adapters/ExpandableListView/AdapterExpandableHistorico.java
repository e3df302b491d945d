/*
 * Feeds an expandable list of past editions. Each group row shows a title plus the champion and
 * runner-up, and its single optional child row shows up to three top scorers and up to three best
 * players. Groups come from the list in their order. A group's child is the Historico stored in
 * the map under that group object, so a group with no map entry has no child row. The list view
 * hands back used rows, so both view methods inflate a layout only when given none, and then set
 * the text and visibility of every slot on each call.
 */
package br.com.draledor.Adapters.ExpandableListView;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.draledor.Model.Artilheiro;
import br.com.draledor.Model.Historico;
import br.com.draledor.Model.Players;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;

import java.util.HashMap;
import java.util.List;

public class AdapterExpandableHistorico extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Group rows in display order; getGroup indexes straight into this list, so every position
     * asked for must be below its size.
     */
    private List<Historico> lstGrupos;
    /**
     * Maps each group to the one record holding its detail lists. It is keyed by the group object
     * itself, so lookups rely on how Historico implements equals and hashCode.
     */
    private HashMap<Historico, Historico> lstItensGrupos;
    /**
     * Handed to FuncoesBo.getImagemClube whenever a player's image is resolved in the child row.
     */
    private Resources resources;

    public AdapterExpandableHistorico(Context context, List<Historico> lstGrupos, HashMap<Historico, Historico> lstItensGrupos, Resources resources){
        this.context = context;
        this.lstGrupos = lstGrupos;
        this.lstItensGrupos = lstItensGrupos;
        this.resources = resources;
    }

    @Override
    public int getGroupCount() {
        return this.lstGrupos.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if(this.lstItensGrupos.get(this.getGroup(groupPosition)) == null){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.lstGrupos.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return lstItensGrupos.get(this.getGroup(groupPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated only when the list has no used row to pass in; a reused row keeps
        // its old texts until they are overwritten below.
        if(convertView == null){
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.grupo_historico, null);
        }

        TextView txtGrupo = (TextView)convertView.findViewById(R.id.tvGrupo);
        TextView txtCampeao = (TextView)convertView.findViewById(R.id.tvCampeao);
        TextView txtVice = (TextView)convertView.findViewById(R.id.tvViceCampeao);

        Historico h = (Historico)getGroup(groupPosition);
        txtGrupo.setText(h.getC_Title());

        // Names are shown only when both winner and runner-up are set. Otherwise both lines are
        // blanked, so a reused row never keeps another edition's names.
        if(h.getWinner() != null && h.getRunnerUp() != null){
            txtCampeao.setText("Campeão: " + h.getWinner().getC_Name());
            txtVice.setText("Vice campeão: " + h.getRunnerUp().getC_Name());
        }else{
            txtCampeao.setText("");
            txtVice.setText("");
        }

        return convertView;
    }

    /**
     * Fills a group's child row with three scorer slots and three best-player slots; each slot is
     * shown only when its list has that many entries.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if(convertView == null){
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.itemhistorico, null);
        }

        TextView artilheiros = (TextView)convertView.findViewById(R.id.tvArtilheiro);
        TextView tvMelhoresJogadores = (TextView)convertView.findViewById(R.id.tvMelhoresJogadores);
        CardView card1 = (CardView)convertView.findViewById(R.id.card1);
        CardView card2 = (CardView)convertView.findViewById(R.id.card2);

        TextView Posicao = (TextView)convertView.findViewById(R.id.tvPosicao);
        TextView  Nomejogador = (TextView)convertView.findViewById(R.id.tvNomeJogador);
        TextView  QtdGols = (TextView)convertView.findViewById(R.id.tvQtdGol);
        ImageView  Imagem = (ImageView)convertView.findViewById(R.id.imgImagem);

        TextView Posicao2 = (TextView)convertView.findViewById(R.id.tvPosicao2);
        TextView  NomeJogador2 = (TextView)convertView.findViewById(R.id.tvNomeJogador2);
        TextView  QtdGols2 = (TextView)convertView.findViewById(R.id.tvQtdGol2);
        ImageView  Imagem2 = (ImageView)convertView.findViewById(R.id.imgImagem2);

        TextView Posicao3 = (TextView)convertView.findViewById(R.id.tvPosicao3);
        TextView  NomeJogador3 = (TextView)convertView.findViewById(R.id.tvNomeJogador3);
        TextView  QtdGols3 = (TextView)convertView.findViewById(R.id.tvQtdGol3);
        ImageView  Imagem3 = (ImageView)convertView.findViewById(R.id.imgImagem3);

        TextView PosicaoMelhorJogador = (TextView)convertView.findViewById(R.id.tvPosicaoMelhorJogador);
        TextView  NomeMelhorJogador = (TextView)convertView.findViewById(R.id.tvNomeJogadorMelhorJogador);
        ImageView  ImagemMelhorJogador = (ImageView)convertView.findViewById(R.id.imgImagemMelhorJogador);

        TextView  PosicaoMelhorJogador2 = (TextView)convertView.findViewById(R.id.tvPosicaoMelhorJogador2);
        TextView  NomeMelhorJogador2 = (TextView)convertView.findViewById(R.id.tvNomeJogadorMelhorJogador2);
        ImageView  ImagemMelhorJogador2 = (ImageView)convertView.findViewById(R.id.imgImagemMelhorJogador2);

        TextView  PosicaoMelhorJogador3 = (TextView)convertView.findViewById(R.id.tvPosicaoMelhorJogador3);
        TextView  NomeMelhorJogador3 = (TextView)convertView.findViewById(R.id.tvNomeJogadorMelhorJogador3);
        ImageView  ImagemMelhorJogador3 = (ImageView)convertView.findViewById(R.id.imgImagemMelhorJogador3);

        // This is the record mapped to the group. getChildrenCount reports a child only when that
        // record is non-null, so it is expected to exist whenever a child row is drawn.
        Historico historico = (Historico)getChild(groupPosition, childPosition);

        // If either list is null, every card, heading and slot is hidden, which leaves the child
        // row empty.
        if(historico.getHistoricoMelhorJogador() == null || historico.getHitoricoArtilheiro() == null) {
            card1.setVisibility(View.GONE);
            card2.setVisibility(View.GONE);
            tvMelhoresJogadores.setVisibility(View.GONE);
            artilheiros.setVisibility(View.GONE);
            Posicao.setVisibility(View.GONE);
            Nomejogador.setVisibility(View.GONE);
            QtdGols.setVisibility(View.GONE);
            Imagem.setVisibility(View.GONE);

            Posicao2.setVisibility(View.GONE);
            NomeJogador2.setVisibility(View.GONE);
            QtdGols2.setVisibility(View.GONE);
            Imagem2.setVisibility(View.GONE);

            Posicao3.setVisibility(View.GONE);
            NomeJogador3.setVisibility(View.GONE);
            QtdGols3.setVisibility(View.GONE);
            Imagem3.setVisibility(View.GONE);

            PosicaoMelhorJogador.setVisibility(View.GONE);
            NomeMelhorJogador.setVisibility(View.GONE);
            ImagemMelhorJogador.setVisibility(View.GONE);

            PosicaoMelhorJogador2.setVisibility(View.GONE);
            NomeMelhorJogador2.setVisibility(View.GONE);
            ImagemMelhorJogador2.setVisibility(View.GONE);

            PosicaoMelhorJogador3.setVisibility(View.GONE);
            NomeMelhorJogador3.setVisibility(View.GONE);
            ImagemMelhorJogador3.setVisibility(View.GONE);
        }else{
            // The two cards and both headings follow only the scorer list: they appear when it has
            // at least one entry and are hidden when it is empty, whatever the best-player list
            // holds.
            if (historico.getHitoricoArtilheiro().size() > 0) {
                card1.setVisibility(View.VISIBLE);
                card2.setVisibility(View.VISIBLE);
                tvMelhoresJogadores.setVisibility(View.VISIBLE);
                artilheiros.setVisibility(View.VISIBLE);
                Posicao.setVisibility(View.VISIBLE);
                Nomejogador.setVisibility(View.VISIBLE);
                QtdGols.setVisibility(View.VISIBLE);
                Imagem.setVisibility(View.VISIBLE);

                // Entries are cast to Artilheiro, so the scorer list must hold only that type; the
                // image is looked up by the player's country field through FuncoesBo.
                Posicao.setText(((Artilheiro) historico.getHitoricoArtilheiro().get(0)).getN_Rank());
                Nomejogador.setText(((Artilheiro) historico.getHitoricoArtilheiro().get(0)).getC_PlayerName());
                QtdGols.setText("Gols: " + ((Artilheiro) historico.getHitoricoArtilheiro().get(0)).getN_GoalsScored());
                Imagem.setImageDrawable(FuncoesBo.getInstance().getImagemClube(((Artilheiro) historico.getHitoricoArtilheiro().get(0)).getC_PlayerCountry(), resources));
            } else {
                // The first slot is also set back to GONE here, because a reused row may still be
                // showing slots from a longer list.
                card1.setVisibility(View.GONE);
                card2.setVisibility(View.GONE);
                tvMelhoresJogadores.setVisibility(View.GONE);
                artilheiros.setVisibility(View.GONE);
                Posicao.setVisibility(View.GONE);
                Nomejogador.setVisibility(View.GONE);
                QtdGols.setVisibility(View.GONE);
                Imagem.setVisibility(View.GONE);
            }

            // Slot visibility follows list size. A list of 2 shows slots 1 and 2 and hides slot 3,
            // and entries past the third are never shown.
            if (historico.getHitoricoArtilheiro().size() > 1) {
                Posicao2.setVisibility(View.VISIBLE);
                NomeJogador2.setVisibility(View.VISIBLE);
                QtdGols2.setVisibility(View.VISIBLE);
                Imagem2.setVisibility(View.VISIBLE);

                Posicao2.setText(((Artilheiro) historico.getHitoricoArtilheiro().get(1)).getN_Rank());
                NomeJogador2.setText(((Artilheiro) historico.getHitoricoArtilheiro().get(1)).getC_PlayerName());
                QtdGols2.setText("Gols: " + ((Artilheiro) historico.getHitoricoArtilheiro().get(1)).getN_GoalsScored());
                Imagem2.setImageDrawable(FuncoesBo.getInstance().getImagemClube(((Artilheiro) historico.getHitoricoArtilheiro().get(1)).getC_PlayerCountry(), resources));
            } else {
                Posicao2.setVisibility(View.GONE);
                NomeJogador2.setVisibility(View.GONE);
                QtdGols2.setVisibility(View.GONE);
                Imagem2.setVisibility(View.GONE);
            }
            if (historico.getHitoricoArtilheiro().size() > 2) {
                Posicao3.setVisibility(View.VISIBLE);
                NomeJogador3.setVisibility(View.VISIBLE);
                QtdGols3.setVisibility(View.VISIBLE);
                Imagem3.setVisibility(View.VISIBLE);

                Posicao3.setText(((Artilheiro) historico.getHitoricoArtilheiro().get(2)).getN_Rank());
                NomeJogador3.setText(((Artilheiro) historico.getHitoricoArtilheiro().get(2)).getC_PlayerName());
                QtdGols3.setText("Gols: " + ((Artilheiro) historico.getHitoricoArtilheiro().get(2)).getN_GoalsScored());
                Imagem3.setImageDrawable(FuncoesBo.getInstance().getImagemClube(((Artilheiro) historico.getHitoricoArtilheiro().get(2)).getC_PlayerCountry(), resources));
            } else {
                Posicao3.setVisibility(View.GONE);
                NomeJogador3.setVisibility(View.GONE);
                QtdGols3.setVisibility(View.GONE);
                Imagem3.setVisibility(View.GONE);
            }

            // Best players use the same three-slot scheme, with entries cast to Players and no
            // goals line. These slots depend only on this list's size, not on the scorer list.
            if (historico.getHistoricoMelhorJogador().size() > 0) {
                PosicaoMelhorJogador.setVisibility(View.VISIBLE);
                NomeMelhorJogador.setVisibility(View.VISIBLE);
                ImagemMelhorJogador.setVisibility(View.VISIBLE);

                PosicaoMelhorJogador.setText(((Players) historico.getHistoricoMelhorJogador().get(0)).getN_Rank());
                NomeMelhorJogador.setText(((Players) historico.getHistoricoMelhorJogador().get(0)).getC_PlayerName());
                ImagemMelhorJogador.setImageDrawable(FuncoesBo.getInstance().getImagemClube(((Players) historico.getHistoricoMelhorJogador().get(0)).getC_PlayerCountry(), resources));
            } else {
                PosicaoMelhorJogador.setVisibility(View.GONE);
                NomeMelhorJogador.setVisibility(View.GONE);
                ImagemMelhorJogador.setVisibility(View.GONE);
            }

            if (historico.getHistoricoMelhorJogador().size() > 1) {
                PosicaoMelhorJogador2.setVisibility(View.VISIBLE);
                NomeMelhorJogador2.setVisibility(View.VISIBLE);
                ImagemMelhorJogador2.setVisibility(View.VISIBLE);

                PosicaoMelhorJogador2.setText(((Players) historico.getHistoricoMelhorJogador().get(1)).getN_Rank());
                NomeMelhorJogador2.setText(((Players) historico.getHistoricoMelhorJogador().get(1)).getC_PlayerName());
                ImagemMelhorJogador2.setImageDrawable(FuncoesBo.getInstance().getImagemClube(((Players) historico.getHistoricoMelhorJogador().get(1)).getC_PlayerCountry(), resources));
            } else {
                PosicaoMelhorJogador2.setVisibility(View.GONE);
                NomeMelhorJogador2.setVisibility(View.GONE);
                ImagemMelhorJogador2.setVisibility(View.GONE);
            }
            if (historico.getHistoricoMelhorJogador().size() > 2) {
                PosicaoMelhorJogador3.setVisibility(View.VISIBLE);
                NomeMelhorJogador3.setVisibility(View.VISIBLE);
                ImagemMelhorJogador3.setVisibility(View.VISIBLE);

                PosicaoMelhorJogador3.setText(((Players) historico.getHistoricoMelhorJogador().get(2)).getN_Rank());
                NomeMelhorJogador3.setText(((Players) historico.getHistoricoMelhorJogador().get(2)).getC_PlayerName());
                ImagemMelhorJogador3.setImageDrawable(FuncoesBo.getInstance().getImagemClube(((Players) historico.getHistoricoMelhorJogador().get(2)).getC_PlayerCountry(), resources));
            } else {
                PosicaoMelhorJogador3.setVisibility(View.GONE);
                NomeMelhorJogador3.setVisibility(View.GONE);
                ImagemMelhorJogador3.setVisibility(View.GONE);
            }
        }

        // The same view instance is returned whether it was reused or newly inflated.
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
