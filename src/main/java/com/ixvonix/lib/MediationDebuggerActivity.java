/*
 * Shows a list whose adapter comes from setListAdapter and covers it with a centred loading
 * spinner until the adapter reports data. onStart attaches the adapter and adds a fresh spinner
 * while its loaded flag is false. The DataSetObserver registered by setListAdapter removes the
 * spinner on the first change notification, and onDestroy unregisters that observer.
 * setListAdapter must therefore run before onStart, which reads the adapter without a null check.
 */
package com.ixvonix.lib;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class MediationDebuggerActivity extends DebuggerBaseActivity {
    public FrameLayout contentLayout;
    public ListView listView;

    public MediationDebuggerListAdapter adapter;
    public DataSetObserver adapterObserver;

    public LoadingSpinnerView loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle( "MAX Mediation Debugger" );
        setContentView( LayoutIds.mediation_debugger_activity );

        contentLayout = (FrameLayout) findViewById( android.R.id.content );
        listView = (ListView) findViewById( ViewIds.listView );
    }

    @Override
    public void onStart() {
        super.onStart();

        // The adapter is attached here rather than in onCreate, so setListAdapter may be called
        // any time between creation and start.
        listView.setAdapter( adapter );

        // Show loading spinner while the adapter isn't fully loaded
        if ( !adapter.loaded.get() )
        {
            // A spinner left from an earlier onStart is removed first, so restarting the activity
            // never stacks two spinners in the content layout.
            final RelativeLayout loadingView = this.loadingView;
            if ( loadingView != null )
            {
                loadingView.setVisibility( View.GONE );
                contentLayout.removeView( this.loadingView );

                this.loadingView = null;
            }

            this.loadingView = new LoadingSpinnerView( this, 50, android.R.attr.progressBarStyleLarge );
            this.loadingView.setColor( Color.LTGRAY );
            // The height of -1 is the value of MATCH_PARENT, so with CENTER gravity the spinner
            // fills the content area and is centred in it.
            contentLayout.addView( this.loadingView, new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, -1, Gravity.CENTER ) );

            contentLayout.bringChildToFront( this.loadingView );
            this.loadingView.setVisibility( View.VISIBLE );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering stops the adapter from calling the observer, which touches this activity's
        // views, after destruction; it relies on setListAdapter having set both fields.
        adapter.unregisterDataSetObserver( adapterObserver );
    }

    public void setListAdapter(MediationDebuggerListAdapter listAdapter, DebuggerSource source) {
        // The observer is detached from the previous adapter, so that adapter's later changes
        // cannot remove a spinner that now tracks the new adapter's load.
        if ( adapter != null && adapterObserver != null )
        {
            adapter.unregisterDataSetObserver( adapterObserver );
        }

        adapter = listAdapter;
        adapterObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                final RelativeLayout loadingView = MediationDebuggerActivity.this.loadingView;
                // The null check makes repeated change notifications harmless: only the first one
                // removes the spinner and clears the field.
                if ( loadingView != null )
                {
                    loadingView.setVisibility( View.GONE );
                    contentLayout.removeView( MediationDebuggerActivity.this.loadingView );

                    MediationDebuggerActivity.this.loadingView = null;
                }
            }
        };
        adapter.registerDataSetObserver( adapterObserver );

        adapter.listener = new MediationDebuggerListAdapter.Listener() {
        };
    }
}
