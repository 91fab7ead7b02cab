/*
 * List adapter that shows one row per CampaignItem. It reuses recycled row views and caches their
 * text views in a holder attached as the view's tag. getView fills each row's stage name, score
 * and star count from the list given at construction. The same list is also handed to
 * ArrayAdapter, so both refer to the items.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.CampaignItem;

import com.cyrovex.bricksbreackerhunt.R;

import java.util.List;

public class CampaignListAdapter extends ArrayAdapter<CampaignItem> {
    public final Context context;
    public final List<CampaignItem> items;

    public CampaignListAdapter(Context context, List<CampaignItem> items) {
        super(context, R.layout.campaign_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CampaignViewHolder holder;
        // A new row is inflated only when there is no recycled view to reuse. In either case the
        // rest of the method rewrites all three fields, so no old values stay on screen.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the ListView adds the row itself.
            convertView = inflater.inflate(R.layout.campaign_item, parent, false);

            holder = new CampaignViewHolder();
            holder.stageNameView = convertView.findViewById(R.id.stage_name);
            holder.scoreView = convertView.findViewById(R.id.score);
            holder.starsView = convertView.findViewById(R.id.stars);
            // Storing the holder in the tag lets later reuses skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (CampaignViewHolder) convertView.getTag();
        }

        holder.stageNameView.setText(this.items.get(position).stageName);
        // "%,d" groups digits using the default locale. For example, 12345 shows as "12,345" in an
        // English locale.
        holder.scoreView.setText(String.format("%,d", this.items.get(position).score));
        holder.starsView.setText(String.valueOf(this.items.get(position).stars));

        return convertView;
    }

    static class CampaignViewHolder {
        public TextView stageNameView;
        public TextView scoreView;
        public TextView starsView;
    }
}
