/*
 * Feeds an ExpandableListView with athletes: one row for each athlete in lstGrupos, and at most
 * one detail row below it, taken from lstItensGrupos with the group athlete as the key. The list
 * reads sizes from getGroupCount and getChildrenCount, then builds or recycles rows in
 * getGroupView and getChildView. Both row builders look up their data through getGroup, so the map
 * lookup only succeeds when the keys equal the list entries by Atleta equality. Photos go through
 * the shared loader that the constructor creates.
 */
package br.com.draledor.Adapters.ExpandableListView;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.draledor.Model.Atleta;
import br.com.draledor.R;
import br.com.draledor.Regras.FuncoesBo;
import br.com.draledor.Telas.Main.MainActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class AdapterEscalacaoCartolaExpandable extends BaseExpandableListAdapter {
    private Context context;
    private String densidade = "2";
    private ImageLoader imageLoader;
    private List<Atleta> lstGrupos;
    /**
     * Maps each group athlete to its detail athlete; a missing or null entry means that group
     * shows no child row.
     */
    private HashMap<Atleta, Atleta> lstItensGrupos;

    public AdapterEscalacaoCartolaExpandable(Context context, List<Atleta> lstGrupos,
                                           HashMap<Atleta, Atleta> lstItensGrupos) {
        // A null context falls back to the activity's static context, because inflating rows needs
        // a context.
        this.context = context == null ? MainActivity.getContext() : context;
        this.lstGrupos = lstGrupos;
        this.lstItensGrupos = lstItensGrupos;
        // Overwrites the default "2" with the device value that later sizes the photo view in each
        // group row.
        densidade = FuncoesBo.getDensidade();
        imageLoader = FuncoesBo.imageDownloadPadrao();
    }

    @Override
    public int getGroupCount() {
        if (lstGrupos != null) {
            return lstGrupos.size();
        }

        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group has exactly one detail row when the map holds a value for its athlete, and none
        // otherwise, so the count never exceeds 1.
        if (lstItensGrupos.get(getGroup(groupPosition)) == null) {
            return 0;
        }
        return 1;
    }

    @Override
    public Object getGroup(int restoreGroup) {
        return lstGrupos.get(restoreGroup);
    }

    @Override
    public Object getChild(int restoreGroup, int restoreChild) {
        // childPosition is not used: the only child of a group is the athlete mapped to it.
        return lstItensGrupos.get(getGroup(restoreGroup));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With at most one child per group this is 0 for every valid call; since hasStableIds is
        // false, ids are only positions.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are recycled: a null convertView means inflating a fresh one; otherwise every field
        // below overwrites the previous athlete's data.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.grupo_escalacao, null);
        }

        final TextView apelido = (TextView) convertView.findViewById(R.id.apelido);
        final TextView posicao = (TextView) convertView.findViewById(R.id.posicao);
        final TextView pontos = (TextView) convertView.findViewById(R.id.pontos);

        final Atleta atleta = (Atleta) getGroup(groupPosition);

        apelido.setText(atleta.getApelido());
        posicao.setText(atleta.getPosicao() + " - " + atleta.getClube());
        pontos.setText(FuncoesBo.getInstance().formataStringNumerico(atleta.getPontuacao()));
        FuncoesBo.getTamanhoImageView(densidade, (ImageView) convertView.findViewById(R.id.imagem));
        // The photo URL carries a FORMATO placeholder that becomes the 140x140 size, e.g.
        // ".../FORMATO.png" turns into ".../140x140.png".
        imageLoader.displayImage(atleta.getFoto().replaceAll("FORMATO", "140x140"), (ImageView) convertView.findViewById(R.id.imagem));

        // getPontuacao must hold a decimal string; a score of zero or below shows red, so "0.0" is
        // red and "3.5" is green.
        if (Double.parseDouble(atleta.getPontuacao()) > 0) {
            pontos.setTextColor(Color.GREEN);
        } else {
            pontos.setTextColor(Color.RED);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.itemgrupoescalacao, null);
        }

        final TextView ultimaPontuacao = (TextView) convertView.findViewById(R.id.ultimaPontuacao);
        final TextView pontuacaoMedia = (TextView) convertView.findViewById(R.id.pontuacaoMedia);
        final TextView qtdJogos = (TextView) convertView.findViewById(R.id.qtdJogos);
        final TextView preco = (TextView) convertView.findViewById(R.id.preco);
        final TextView variacao = (TextView) convertView.findViewById(R.id.variacao);
        final TextView scout = (TextView) convertView.findViewById(R.id.scout);

        final Atleta atletaItem = (Atleta) getChild(groupPosition, childPosition);

        ultimaPontuacao.setText(atletaItem.getUltima());
        pontuacaoMedia.setText(atletaItem.getMedia());
        qtdJogos.setText(atletaItem.getJogos());
        preco.setText("C$: " + atletaItem.getPrecoNumerico());
        variacao.setText(atletaItem.getVariacaoNumerica());

        // Clearing the text when scouts are null stops a recycled row from showing the previous
        // athlete's scouts.
        if (atletaItem.getScouts() != null) {
            // Strips commas and square brackets from the string form, so a value printed as [G1,
            // A2] shows as G1 A2.
            scout.setText(atletaItem.getScouts().toString().replaceAll("[,\\[\\]]", ""));
        } else {
            scout.setText("");
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
