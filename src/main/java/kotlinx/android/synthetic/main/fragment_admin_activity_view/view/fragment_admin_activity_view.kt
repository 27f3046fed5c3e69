/*
 * Kept generated source: the view accessors that the kotlin-android-extensions plugin makes for
 * layout fragment_admin_activity_view (the plugin cannot run with this build's libraries). Only the
 * ids that the code uses.
 */
package kotlinx.android.synthetic.main.fragment_admin_activity_view.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.denzcoskun.imageslider.ImageSlider
import com.facebook.shimmer.ShimmerFrameLayout
import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.custom_views.ErrorText

/**
 * As with the form accessors, each getter searches the receiver's tree anew at every read, so a
 * getter called on a view outside this layout finds nothing.
 */
val View.content_placeholder: ShimmerFrameLayout get() = findViewById(R.id.content_placeholder)
val View.content: ScrollView get() = findViewById(R.id.content)
/**
 * The tests read the five panels after actionPanel under the names user, club, zone, region and
 * cpe. A panel counts as present only while it and all its ancestors are visible.
 */
val View.actionPanel: LinearLayout get() = findViewById(R.id.actionPanel)
val View.userPanel: LinearLayout get() = findViewById(R.id.userPanel)
val View.clubPanel: LinearLayout get() = findViewById(R.id.clubPanel)
val View.zonePanel: LinearLayout get() = findViewById(R.id.zonePanel)
val View.regionPanel: LinearLayout get() = findViewById(R.id.regionPanel)
val View.cpePanel: LinearLayout get() = findViewById(R.id.cpePanel)
/**
 * The four approval texts hold each level's state, which the tests read as "Pending" or
 * "Approved"; district_approval is the one that a cpe approval changes.
 */
val View.club_approval: TextView get() = findViewById(R.id.club_approval)
val View.zone_approval: TextView get() = findViewById(R.id.zone_approval)
val View.region_approval: TextView get() = findViewById(R.id.region_approval)
val View.district_approval: TextView get() = findViewById(R.id.district_approval)
val View.project_view_title: TextView get() = findViewById(R.id.project_view_title)
val View.project_view_description: TextView get() = findViewById(R.id.project_view_description)
val View.project_view_type: TextView get() = findViewById(R.id.project_view_type)
val View.project_view_club: TextView get() = findViewById(R.id.project_view_club)
val View.project_view_date: TextView get() = findViewById(R.id.project_view_date)
/**
 * In the tests, the slider's first child holds one child per image, so a single image gives a
 * child count of 1.
 */
val View.service_activity_image_slider: ImageSlider get() = findViewById(R.id.service_activity_image_slider)
/**
 * The rejection reason appears here after the prefix "Reason for rejection: ".
 */
val View.rejectMessage: TextView get() = findViewById(R.id.rejectMessage)
val View.points: TextView get() = findViewById(R.id.points)
val View.points_allowed: TextView get() = findViewById(R.id.points_allowed)
/**
 * The tests expect e_points to read "Invalid number" while et_points holds abc, NaN or 5f, and to
 * be GONE once it holds 7. After a cpe approval, points_allowed shows the value that was typed.
 */
val View.et_points: EditText get() = findViewById(R.id.et_points)
val View.e_points: ErrorText get() = findViewById(R.id.e_points)
/**
 * There are approve buttons for four levels but reject buttons only for zone, region and cpe; the
 * reject test covers those same three.
 */
val View.clubApprove: Button get() = findViewById(R.id.clubApprove)
val View.zoneApprove: Button get() = findViewById(R.id.zoneApprove)
val View.regionApprove: Button get() = findViewById(R.id.regionApprove)
val View.cpeApprove: Button get() = findViewById(R.id.cpeApprove)
val View.zoneReject: Button get() = findViewById(R.id.zoneReject)
val View.regionReject: Button get() = findViewById(R.id.regionReject)
val View.cpeReject: Button get() = findViewById(R.id.cpeReject)
/**
 * The tests expect the user panel only for the activity's creator, and only while the club has not
 * approved.
 */
val View.userDelete: Button get() = findViewById(R.id.userDelete)
val View.userEdit: Button get() = findViewById(R.id.userEdit)
