/*
 * Manages saved searches. Loading, saving a favorite and deleting each hand a LiveData holder to
 * the MemberRepository singleton, which posts the outcome there. The search list lives in a plain
 * MutableLiveData, while delete and favorite outcomes each have their own SingleEventLiveData
 * holder.
 */
package dk.brarono.dorviren.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.Search;
import dk.dorviren.entities.subscription.post.FavoriteSearch;
import dk.brarono.dorviren.theme.SingleEventLiveData;

import app.repository.MemberRepository;

import java.util.List;

public final class SearchViewModel extends ViewModel {

    private final MutableLiveData<Resource<List<Search>>> searches = new MutableLiveData<>();
    private final MutableLiveData<Resource<Object>> deleteResult = new SingleEventLiveData<>();
    private final MutableLiveData<Resource<Object>> favoriteResult = new SingleEventLiveData<>();
    private final MutableLiveData<Boolean> favoriteFlag = new SingleEventLiveData<>();

    // Uses false for forceRefresh when bit 0 of mask is set.
    public static void loadSearches$default(SearchViewModel searchViewModel, boolean forceRefresh, int mask, Object marker) {
        if ((mask & 1) != 0) {
            forceRefresh = false;
        }
        searchViewModel.loadSearches(forceRefresh);
    }

    public final void createFavoriteSearch(Search search) {
        // The Search is wrapped in a new FavoriteSearch here, the same wrapping
        // CreateFavoriteSearchRequest does before it posts.
        MemberRepository.getInstance().saveFavoriteSearch(favoriteResult, new FavoriteSearch(search));
    }

    public final void deleteFavoriteSearch(Search search) {
        // Deletion needs only the search id; this call does not touch the list in searches, so
        // refreshing it is left to the caller.
        MemberRepository.getInstance().deleteFavoriteSearch(deleteResult, search.getId());
    }

    public final MutableLiveData<Resource<Object>> getFavoriteResult() {
        return favoriteResult;
    }

    public final MutableLiveData<Resource<Object>> getDeleteResult() {
        return deleteResult;
    }

    public final MutableLiveData<Boolean> getFavoriteFlag() {
        return favoriteFlag;
    }

    public final MutableLiveData<Resource<List<Search>>> getSearches() {
        return searches;
    }

    public final void loadSearches(boolean forceRefresh) {
        MemberRepository.getInstance().fetchSearches(searches, forceRefresh);
    }
}
