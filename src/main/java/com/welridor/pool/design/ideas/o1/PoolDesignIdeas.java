/*
 * Shows a menu of five labelled rows and turns a tap into navigation. GalList draws each label
 * from strItem, and the click listener passes the tapped position to gotoGallery. gotoGallery
 * starts one of four gallery screens or opens a market search, then finishes this activity so it
 * leaves the back stack.
 */
package com.welridor.pool.design.ideas.o1;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class PoolDesignIdeas extends Activity {
	/**
	 * Order matters: index i here is the position gotoGallery receives. Rows 0-3 open galleries
	 * 1-4 and row 4 opens the market search, so a new row needs a matching case.
	 */
	private String[] strItem={"Gallery 1","Gallery 2","Gallery 3", "Gallery 4", "More Apps"};
	private ListView lstItem;
	private BaseAdapter listAdapter;
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        lstItem=(ListView)findViewById(R.id.lv_gallery);
        listAdapter=new GalList();
        lstItem.setAdapter(listAdapter);
        lstItem.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				gotoGallery(position);
			}
        	
        });
    }
    
    /**
     * A position outside 0-4 matches no case and does nothing. Each branch calls finish after
     * startActivity, so pressing back in the opened screen does not return to this menu.
     */
    private void gotoGallery(int choice){
    	switch(choice){
    	//1
    	case 0:
    		Intent intPDGal1=new Intent(PoolDesignIdeas.this,PoolDesignIdeasGal1.class);
    		startActivity(intPDGal1);
    		PoolDesignIdeas.this.finish();
    	//2
    		break;
    	case 1:
    		Intent intPDGal2=new Intent(PoolDesignIdeas.this,PoolDesignIdeasGal2.class);
    		startActivity(intPDGal2);
    		PoolDesignIdeas.this.finish();
    	//3
    		break;
    	case 2:
    		Intent intPDGal3=new Intent(PoolDesignIdeas.this,PoolDesignIdeasGal3.class);
    		startActivity(intPDGal3);
    		PoolDesignIdeas.this.finish();
    	//4
    		break;
    	case 3:
    		Intent intPDGal4=new Intent(PoolDesignIdeas.this,PoolDesignIdeasGal4.class);
    		startActivity(intPDGal4);
    		PoolDesignIdeas.this.finish();
    	//More Apps
    		break;
    	case 4:
    		Intent intMore=new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:ExampleStudio"));
        	startActivity(intMore);
        	this.finish();
        	break;
    	}
    }
    
    //Implement Gallery List
    class GalList extends BaseAdapter{
    	private LayoutInflater inflater=getLayoutInflater();

		@Override
		public int getCount() {
			// The row count comes from strItem, so the list shows exactly its five labels.
			return strItem.length;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup group) {
			// A new row is inflated on every call, whatever view is passed in, and its text is
			// taken from strItem at the same position.
			view=inflater.inflate(R.layout.lst_menu, null);
			TextView txtItem=(TextView)view.findViewById(R.id.txt_menu_item);
			txtItem.setText(strItem[position]);
			return view;
		}
    	
    }
}
