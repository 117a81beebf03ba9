/*
 * Checks, without Android, which view calls the list and detail presenters make for each shape of
 * reply. Gson parses a reply written as lenient JSON into a BaseResult, and a lambda model returns
 * it through Flowable.just. run puts that model into the presenter's private model field by
 * reflection, attaches a Recorder as the view and starts the load. The Recorder's log, rendered by
 * List.toString, is then compared with the expected sequence. Reading the log right after the load
 * relies on the whole exchange finishing synchronously, which the immediate Flowable and the
 * pass-through bindToLife allow.
 */
package com.alvetro.shoppingguide.page.index.shogakuin;

import static org.junit.Assert.assertEquals;

import com.alvetro.shoppingguide.page.index.shogakuin.contract.ShogakuinContract;
import com.alvetro.shoppingguide.page.index.shogakuin.contract.ShogakuinDetailContract;
import com.alvetro.shoppingguide.page.index.shogakuin.presenter.ShogakuinDetailPresenterImpl;
import com.alvetro.shoppingguide.page.index.shogakuin.presenter.ShogakuinListPresenterImpl;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShogakuinEntity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.google.gson.Gson;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

/** What the presenters hand the view for each kind of reply (the model's reply given directly). */
@SuppressWarnings("unchecked")
public class ShogakuinPresenterRulesTest {

    @Test
    public void listShowsOnlyDataOfAReplyWithCodeAndStatusZero() throws Exception {
        // Only a reply with code 0, status 0 and data present reaches showShogakuins. Every other
        // reply still gets the loading and hide pair.
        assertEquals("[loading, hide, list 1]", list("{code:0,status:0,data:[{id:'1'}]}"));
        assertEquals("[loading, hide]", list("{code:1,status:0,data:[{id:'1'}]}"));
        assertEquals("[loading, hide]", list("{code:0,status:1,data:[{id:'1'}]}"));
        assertEquals("[loading, hide]", list("{code:0,status:0}"));
    }

    @Test
    public void detailReportsASuccessWithoutDataAsAnError() throws Exception {
        // A successful reply with no data is turned into showError. A non-zero code or status
        // produces nothing after hide.
        assertEquals("[loading, hide, detail text]", detail("{code:0,status:0,data:'text'}"));
        assertEquals("[loading, hide, error]", detail("{code:0,status:0}"));
        assertEquals("[loading, hide]", detail("{code:1,status:0,data:'text'}"));
        assertEquals("[loading, hide]", detail("{code:0,status:1}"));
    }

    private static String list(String reply) throws Exception {
        Recorder view = new Recorder();
        ShogakuinListPresenterImpl presenter = new ShogakuinListPresenterImpl();
        // The model ignores its context, type and page arguments, so the null context and the
        // numbers passed to loadShogakuins only have to satisfy the presenter.
        ShogakuinContract.ShogakuinListModel model = (c, type, page) -> Flowable.just(result(reply));
        return run(presenter, model, view, () -> presenter.loadShogakuins(null, 1, 1));
    }

    private static String detail(String reply) throws Exception {
        Recorder view = new Recorder();
        ShogakuinDetailPresenterImpl presenter = new ShogakuinDetailPresenterImpl();
        ShogakuinDetailContract.ShogakuinDetailModel model = (c, type, id) -> Flowable.just(result(reply));
        return run(presenter, model, view, () -> presenter.loadDetail(null, 1, "1"));
    }

    private static String run(BasePresenter presenter, Object model, Recorder view, Runnable load) throws Exception {
        // getDeclaredField looks only in the concrete presenter class. It throws
        // NoSuchFieldException if the field has another name or is declared in a superclass. The
        // model has to be in place before the load runs.
        Field field = presenter.getClass().getDeclaredField("model");
        field.setAccessible(true);
        field.set(presenter, model);
        presenter.attachView(view);
        load.run();
        return view.calls.toString();
    }

    private static BaseResult result(String json) {
        return new Gson().fromJson(json, BaseResult.class);
    }

    static class Recorder implements ShogakuinContract.ShogakuinListView, ShogakuinDetailContract.ShogakuinDetailView {
        final List<String> calls = new ArrayList<>();

        @Override
        public void showShogakuins(List<ShogakuinEntity> data) {
            // Records only the size, so the expectations read like "list 1".
            calls.add("list " + data.size());
        }

        @Override
        public void showDetail(String data) {
            calls.add("detail " + data);
        }

        @Override
        public void showLoading(String msg) {
            calls.add("loading");
        }

        @Override
        public void hideLoading() {
            calls.add("hide");
        }

        @Override
        public void showError(Throwable e) {
            calls.add("error");
        }

        @Override
        public void showMessage(String msg) {
        }

        @Override
        public <T> FlowableTransformer<T, T> bindToLife() {
            // Hands the stream back unchanged, so no lifecycle binding delays or cuts off the
            // reply.
            return upstream -> upstream;
        }
    }
}
