package com.ke.tellthebaby;

/**
 * Pull-up load of ListenSubFragment3: asks for the page after the one shown, adding to the list.
 */
class Listen3LoadMoreTask implements Runnable {

    Listen3LoadMoreTask(ListenSubFragment3 fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isLoading = true;
        fragment.loadData();
    }
    final ListenSubFragment3 fragment;

}
