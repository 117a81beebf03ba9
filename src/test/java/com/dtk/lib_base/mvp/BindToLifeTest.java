/*
 * Checks under Robolectric that a stream composed with the activity's bindToLife transformer stops
 * delivering once the activity is destroyed. It also checks that the presenter the activity
 * created loses its view at that same point.
 */
package com.dtk.lib_base.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.processors.PublishProcessor;

@RunWith(RobolectricTestRunner.class)
public class BindToLifeTest {

    /**
     * The smallest concrete BaseMvpActivity: a plain BasePresenter and a platform layout, so the
     * test needs no app resources.
     */
    public static class Screen extends BaseMvpActivity<BasePresenter<Screen>> {
        @Override
        protected BasePresenter<Screen> createPresenter() {
            return new BasePresenter<>();
        }

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }
    }

    @Test
    public void deliveryStopsWhenTheActivityIsDestroyed() {
        // setup() takes the activity through create, start and resume, and by then the presenter
        // must have its view attached.
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        BasePresenter<Screen> presenter = screen.getPresenter();
        assertTrue(presenter.isViewAttached());

        List<Integer> received = new ArrayList<>();
        PublishProcessor<Integer> source = PublishProcessor.create();
        source.compose(presenter.getView().bindToLife()).subscribe(received::add);
        source.onNext(1);

        controller.destroy();
        source.onNext(2);
        // a request started after the destruction delivers nothing either
        source.compose(screen.<Integer>bindToLife()).subscribe(received::add);
        source.onNext(3);

        // Only the 1 sent before destroy arrives: the first binding drops 2, and the binding made
        // after destruction never passes 3.
        assertEquals(1, received.size());
        // No subscriber is left, so both bindings cancelled their upstream subscription rather
        // than only filtering values.
        assertFalse(source.hasSubscribers());
        assertFalse(presenter.isViewAttached());
    }
}
