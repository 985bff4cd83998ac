/*
 * Shows the responses to a poll that match one chosen value. setUI decodes the "pollResponse"
 * extra, a JSON array of PollModel, with Gson. It keeps the entries whose Poll_Response equals the
 * "pollId" extra, then shows them in a RecyclerView, or the tvnopoll message when none match.
 */
package com.torriren.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torriren.adapter.PollResponseAdapter;
import com.torriren.utill.PollModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PollResponseActivity extends AppCompatActivity {
    private ArrayList<PollModel> arrPollResponse = new ArrayList<PollModel>();
    /**
     * The value the responses are filtered by, taken from the "pollId" extra.
     */
    String id = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_response);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setUI();
    }

    private void setUI(){
        // Nothing is decoded or shown when the intent carries no extras.
        if(getIntent() != null) {
            if (getIntent().getExtras() != null) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<PollModel>>() {
                }.getType();
                arrPollResponse = gson.fromJson(String.valueOf(getIntent().getStringExtra("pollResponse")), type);
                id = getIntent().getStringExtra("pollId");

                ArrayList<PollModel> arrPollResponseFiltered = new ArrayList<PollModel>();
                for (PollModel pollModel : arrPollResponse) {
                    // Exact string match. With id "3" and responses "3", "5", "3", two rows are
                    // shown.
                    if (pollModel.getPoll_Response().equals(id)) {
                        arrPollResponseFiltered.add(pollModel);
                    }
                }
                RecyclerView rv_poll_response = (RecyclerView) findViewById(R.id.rv_poll_response);
                TextView tvNoPoll = (TextView) findViewById(R.id.tvnopoll);
                // No matches hide the list and show tvnopoll instead.
                if(arrPollResponseFiltered.size() == 0){
                    tvNoPoll.setVisibility(View.VISIBLE);
                    rv_poll_response.setVisibility(View.GONE);
                }else{
                    tvNoPoll.setVisibility(View.GONE);
                    rv_poll_response.setVisibility(View.VISIBLE);
                    // Row taps do nothing; the listener body is empty.
                    rv_poll_response.setAdapter(new PollResponseAdapter(PollResponseActivity.this, arrPollResponseFiltered, new PollResponseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {

                        }
                    }));
                }
            }
        }
    }
}
