package com.albelio.dfhbase;

public final class R {
	
	public static final class layout { 
        public final static int dialog_logo = 0x7f03003c;
    }
	
	public static final class string {
		public final static int app_name = 0x7f09029a;
		public final static int Update = 0x7f09042f;
		public final static int InstallNew = 0x7f09042e;
		public final static int Confirm = 0x7f090430;
    }
	
	 public static final class drawable {
	        public final static int logo_bg = 0x7f020216;
	    }
	 
	 public static final class style {
		 public final static int AppBaseTheme = 0x7f0a002b;
		 public final static int AppTheme = 0x7f0a003a;
		 public final static int WebviewDialog = 0x7f0a003b;
	 }
}
