/*
 * Checks the liked-MV and liked-music lists of XIAO_TANG as requested by id while another account
 * is logged in. The test adds XIAO_TANG to the like sets of one MV id and one music id in the stub
 * state, then opens each list through ActivityNavigator. It checks that each list shows only its
 * own kind, and that tapping an MV opens MVActivity with the MV id, the source type and the
 * owner's id. The @After method takes those likes away again.
 */
package com.prinodor.changke.ui.person.media.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.prinodor.changke.AppHarness;
import com.prinodor.changke.constant.AppConstants;
import com.prinodor.changke.stub.StubState;
import com.prinodor.changke.ui.tvshow.mv.MVActivity;
import com.prinodor.changke.utils.ActivityNavigator;
import com.prinodor.xingle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The liked MVs and liked music of a user, as the "more" rows of a user's page open them. */
@RunWith(RobolectricTestRunner.class)
public class LikeActivityTest {

    private static final long XIAO_TANG = 100003L;
    /**
     * One id for each list. Both are added to, and later removed from, the mvLikes sets.
     */
    private static final long[] LIKED = {2003L, 3004L};

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static StubState state() {
        return AppHarness.server().getState();
    }

    @After
    public void unlike() {
        synchronized (state()) {
            for (long id : LIKED) {
                StubState.set(state().mvLikes, id).remove(XIAO_TANG);
            }
        }
    }

    /**
     * Checks that the intent targets LikeActivity, builds the activity from it and returns its
     * list. The MV list and the music list both go through this helper.
     */
    private static RecyclerView open(Intent intent) {
        assertEquals(LikeActivity.class.getName(), intent.getComponent().getClassName());
        LikeActivity like = Robolectric.buildActivity(LikeActivity.class, intent).setup().get();
        return (RecyclerView) like.findViewById(R.id.xrecycler_view_like);
    }

    @Test
    public void likedMvsAndLikedMusicOfAUser() {
        synchronized (state()) {
            for (long id : LIKED) {
                StubState.set(state().mvLikes, id).add(XIAO_TANG);
            }
        }
        // The viewer logs in under its own account, while both lists are requested for XIAO_TANG
        // by id.
        AppHarness.login("13800000004", "87654321");
        ActivityNavigator.startLikedMvs(app(), XIAO_TANG);
        RecyclerView mvs = open(shadowOf(app()).getNextStartedActivity());
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(mvs, "Slow Rain") != null, 10000));
        // The music entry must not appear in the MV list.
        assertNull(AppHarness.listRow(mvs, "Blue Hour"));
        AppHarness.listRow(mvs, "Slow Rain").performClick();
        Intent mv = shadowOf(app()).getNextStartedActivity();
        assertEquals(MVActivity.class.getName(), mv.getComponent().getClassName());
        assertEquals(2003L, mv.getLongExtra("mv_id", 0));
        // typeFour is this list's source type, unlike the typeFive used from history.
        // target_user_id carries whose likes the MV came from.
        assertEquals(AppConstants.typeFour, mv.getIntExtra("mv_from", 0));
        assertEquals(XIAO_TANG, mv.getLongExtra("target_user_id", 0));

        ActivityNavigator.startLikedMusic(app(), XIAO_TANG);
        RecyclerView music = open(shadowOf(app()).getNextStartedActivity());
        assertTrue(AppHarness.waitFor(() -> AppHarness.listRow(music, "Blue Hour") != null, 10000));
        assertNull(AppHarness.listRow(music, "Slow Rain"));
    }
}
