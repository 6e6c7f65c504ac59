/*
 * Loads a collection's items and search results from the repository on an IO thread and hands them
 * to an ItemListView on the main thread. onUpdateViewState takes the collection id from the
 * logged-in user, replaces the shared items list and shows it. Search shows its results without
 * storing them.
 */
package unnamed;

import android.content.Context;

import com.dorrolio.android.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class ListPresenter extends BaseListPresenter implements ListPresenterContract {


    @Inject
    Context context;

    public long collectionId;

    @Inject
    public ListPresenter() {
        super();
        // -1 stays in use when no user is logged in, because onUpdateViewState overwrites it only
        // after the login check passes.
        collectionId = -1;

    }


    private void updateList(List items){
        this.items.clear();
        this.items.addAll(items);

        // Items are copied before this check, so the list is kept even when no view gets them.
        if(!isAttached() && getView()==null){
            return;
        }
        ((ItemListView) getView()).showItems(items);
    }

    private void showList(List items){
        if(!isAttached() && getView()==null){
            return;
        }
        ((ItemListView) getView()).showItems(items);
    }

    private void showError(Throwable throwable){
        ((ItemListView) getView()).shortToast(context.getString(R.string.please_use_only_one_type_of_separator));
    }

    @Override
    public void search(String query) {
        repository.searchItems(query, session.getQueryScope()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showList, this::showError);
    }

    @Override
    public boolean isUserLoggedIn() {
        // blockingGet waits on the calling thread, which lets onUpdateViewState branch on the
        // login state before starting the load.
        return repository.isUserLoggedIn().blockingGet();
    }

    @Override
    public void onUpdateViewState() {

        if(isUserLoggedIn()){
            collectionId = repository.getUser().blockingGet().getCollection();
        }
        repository.getCollectionItems(collectionId,session.getQueryScope())
                .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::updateList);
    }

}
