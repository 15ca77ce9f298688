// Stand-in for the Pangle test tool's ad preview screen (the tool is not served here; ads are not
// rebuilt): it names the ad slot (extra "rit_id") it would preview.
package com.bytedance.tools.ui.webview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ToolsAdPreviewDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("rit " + getIntent().getStringExtra("rit_id"));
        setContentView(text);
    }
}
