package com.mivorio.dev694692.app776746;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
	private Youtube168400 screen;
	private SwipeRefreshLayout indicator;
	private ListView list;

	@Before
	public void openScreen() throws Exception {
		// Starts the server once per test JVM: later calls find the system property already set
		// and reuse that server.
		TestSupport.useApiStandIn();
		TestSupport.grantInstallPermissions();
		// setup() takes the activity through create, start, resume and visible, so whatever it
		// queues on opening is already there when a test body starts.
		screen = Robolectric.buildActivity(Youtube168400.class).setup().get();
		indicator = (SwipeRefreshLayout) screen.findViewById(R.id.swipe_container);
		list = (ListView) screen.findViewById(R.id.list);
	}

	@Test
	public void firstOpenLoadsTheFeedAndListsItsItems() throws Exception {
		// peek leaves the intent queued, so runStartedServices below still runs it.
		Intent load = shadowOf(screen.getApplication()).peekNextStartedService();
		assertEquals(YouTubeService.class.getName(), load.getComponent().getClassName());
		assertEquals(screen.getString(R.string.Youtube168400_youtube_feed_url), load.getStringExtra("URL"));
		assertTrue(load.getBooleanExtra("REMOVE_ITEMS_NOT_IN_FEED", false));
		assertTrue(indicator.isRefreshing());
		assertEquals(0, list.getCount());

		TestSupport.runStartedServices();
		assertFalse(indicator.isRefreshing());
		assertEquals(3, list.getCount());
		assertTrue(TestSupport.texts(list).containsAll(java.util.Arrays.asList("A shelf from one board", "2026-10-28", "Sharpening chisels")));

		// Opened again, the screen shows what is stored and loads nothing.
		Youtube168400 again = Robolectric.buildActivity(Youtube168400.class).setup().get();
		// The started-service queue belongs to the shared application, and the first load was
		// already taken off it, so null here means the second screen queued nothing.
		assertNull(shadowOf(again.getApplication()).getNextStartedService());
		assertEquals(3, ((ListView) again.findViewById(R.id.list)).getCount());
	}

	@Test
	public void refreshItemForcesANewLoad() throws Exception {
		TestSupport.runStartedServices();
		assertTrue(shadowOf(screen).clickMenuItem(R.id.refresh));
		assertTrue(indicator.isRefreshing());
		assertEquals(1, TestSupport.runStartedServices());
		assertFalse(indicator.isRefreshing());
	}

	@Test
	public void tapOpensTheVideoOrItsWatchPage() throws Exception {
		TestSupport.runStartedServices();
		list.performItemClick(null, 0, list.getItemIdAtPosition(0));
		// Robolectric records this start even though nothing resolves the vnd.youtube intent,
		// because activity checks are off by default.
		assertEquals("vnd.youtube:workshop003", shadowOf(screen).getNextStartedActivity().getDataString());

		// Without a YouTube app the watch page opens.
		shadowOf(screen.getApplication()).checkActivities(true);
		// With checks on, Robolectric throws for a start that no activity resolves, so registering
		// only this web intent leaves the watch page as the one start that can go through.
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=workshop003"));
		shadowOf(screen.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		list.performItemClick(null, 0, list.getItemIdAtPosition(0));
		assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());
	}
}
