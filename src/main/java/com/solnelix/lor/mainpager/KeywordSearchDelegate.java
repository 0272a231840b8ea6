/*
 * Owns the lists and adapters behind the search page's side list. init creates empty keyword, hot
 * user and suggestion lists with their adapters, then binds one adapter to the given ListView
 * according to the view type. The load methods start requests whose handlers fill those lists,
 * notify the adapters and report through a LoadCallback. init must run before any load, since the
 * handlers write into the lists it creates.
 */
package com.solnelix.lor.mainpager;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.solnelix.lor.dao.ApiRequests;
import com.solnelix.lor.rank.HotMusicAdapter;
import com.solnelix.lor.rank.HotSingerAdapter;

import java.util.ArrayList;

/*
    这个类的作用，主要是加载关键字，热门用户，
 */
public class KeywordSearchDelegate {
    ArrayList keywords;
    KeywordAdapter keywordAdapter;
    ArrayList hotUsers;
    ArrayList suggestions;
    HotSingerAdapter suggestionAdapter;
    private HotMusicAdapter hotUserAdapter;
    Context context;
    View.OnClickListener clickListener = new KeywordClickListener(this);

    // 1: 建议列表, 2: 热门列表
    private int viewType;

    /**
     * Only the hot user view, type 2, is redrawn here; type 1 does nothing.
     */
    public void refresh(){
        if(viewType == 2 && hotUserAdapter != null){
            hotUserAdapter.notifyDataSetChanged();
        }
    }

    public void init(Context context, ListView keywordListView, int viewType) {
        this.context = context;
        keywords = new ArrayList();
        keywordAdapter = new KeywordAdapter(this);

        hotUsers = new ArrayList();
        hotUserAdapter = new HotMusicAdapter(context, hotUsers, false, false, null);

        suggestions = new ArrayList();
        suggestionAdapter = new HotSingerAdapter(context, suggestions, false, 0);

        // Any other view type leaves the ListView's adapter unset, though all lists and adapters
        // are still built.
        if(viewType == 2){
            keywordListView.setAdapter(hotUserAdapter);
        }else if(viewType == 1){
            keywordListView.setAdapter(suggestionAdapter);
        }

        // Stored after binding; refresh reads it to choose which adapter to redraw.
        this.viewType = viewType;
    }

    public void loadHotUsers(LoadCallback callback) {
        ApiRequests.getSearchHotOpus(new HotUserLoadResponseHandler(this, callback));
    }

    /**
     * Despite the name, this fills suggestions with the hot users through
     * SuggestionResponseHandler.
     */
    public void loadKeywords(LoadCallback callback) {
        ApiRequests.getSearchHotUser(new SuggestionResponseHandler(this, callback));
    }
}
