/*
 * Kept generated source: the view accessors that the kotlin-android-extensions plugin makes for
 * layout fragment_admin_activity_edit (the plugin cannot run with this build's libraries). Only
 * the ids that the code uses.
 */
package kotlinx.android.synthetic.main.fragment_admin_activity_edit.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import com.facebook.shimmer.ShimmerFrameLayout
import com.jalriza.lions306c2.lions_306c2.R
import com.jalriza.lions306c2.lions_306c2.custom_views.ErrorText
import com.jalriza.lions306c2.lions_306c2.custom_views.ImageUploader

/**
 * Each getter runs findViewById on its receiver at every read and keeps no reference. Every read
 * costs a tree search, and the receiver must be a view whose tree holds the id, such as the form's
 * root.
 */
val View.title: EditText get() = findViewById(R.id.title)
val View.description: EditText get() = findViewById(R.id.description)
val View.type: Spinner get() = findViewById(R.id.type)
val View.admin_type_value_id: Spinner get() = findViewById(R.id.admin_type_value_id)
val View.project_date_btn: Button get() = findViewById(R.id.project_date_btn)
val View.save: Button get() = findViewById(R.id.save)
/**
 * The four image slots are ImageUploader views. The tests compare each slot's value with the
 * matching img_1 to img_4 number that the server returns.
 */
val View.image_1: ImageUploader get() = findViewById(R.id.image_1)
val View.image_2: ImageUploader get() = findViewById(R.id.image_2)
val View.image_3: ImageUploader get() = findViewById(R.id.image_3)
val View.image_4: ImageUploader get() = findViewById(R.id.image_4)
val View.e_title: ErrorText get() = findViewById(R.id.e_title)
val View.e_date: ErrorText get() = findViewById(R.id.e_date)
/**
 * The create form's accessors lack these two, so only the edit layout gives a shimmer placeholder
 * and a scroll view for the form content.
 */
val View.content_placeholder: ShimmerFrameLayout get() = findViewById(R.id.content_placeholder)
val View.content: ScrollView get() = findViewById(R.id.content)
