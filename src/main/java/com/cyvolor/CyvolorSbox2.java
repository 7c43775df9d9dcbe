package com.cyvolor;

/**
 * Bitsliced boolean network that updates the shared cipher state in place.
 */

final class CyvolorSbox2 implements BlockTransform
{
	/**
	 * The state object whose fields this network reads and overwrites. It is shared with whoever
	 * built this transform, so every assignment in transform is visible to them, and their changes
	 * are visible here.
	 */
	private final CipherState state;


	/**
	 * Keeps the reference it is given without copying it. The transform and the caller then work
	 * on one shared set of fields, which is how the network's results reach the rest of the
	 * cipher.
	 */
	CyvolorSbox2(CipherState state)
	{
		// A null state is not rejected here. It only fails later, with a NullPointerException on
		// the first field access inside transform.
		this.state = state;
	}


	@Override
	public final void transform(byte[] dataIn, byte[] dataOut)
	{
		//aF=aD^aF;
		state.aF^= state.aD;

		//aF=ci&(~aF);
		state.aF= state.ci&(~state.aF);

		//aF=bK^aF;
		state.aF^= state.bK;

		//q=aF^q;
		state.q^= state.aF;

		//aF=M|q;
		state.aF= state.M| state.q;

		//bK=al|q;
		state.bK= state.al| state.q;

		//aD=q&al;
		state.aD= state.q& state.al;

		//N=E&aD;
		state.N= state.E& state.aD;

		//bZ=al^q;
		state.bZ= state.al^ state.q;

		//bX=E&(~bZ);
		state.bX= state.E&(~ state.bZ);

		//bX=bK^bX;
		state.bX^= state.bK;

		//V=E&bZ;
		state.V= state.E& state.bZ;

		//V=bZ^V;
		state.V= state.bZ^ state.V;

		//ce=E&(~bZ);
		state.ce= state.E&(~ state.bZ);

		//aR=bZ^E;
		state.aR= state.bZ^ state.E;

		//ag=E&(~q);
		state.ag= state.E&(~ state.q);

		//cw=E&q;
		state.cw= state.E& state.q;

		//cw=bK^cw;
		state.cw^= state.bK;

		//bK=E&q;
		state.bK= state.E& state.q;

		//bK=aD^bK;
		state.bK^= state.aD;

		//aD=q&M;
		state.aD= state.q& state.M;

		//cx=al&(~q);
		state.cx= state.al&(~ state.q);

		//cy=E&(~cx);
		state.cy= state.E&(~ state.cx);

		//cz=cx|q;
		state.cz= state.cx| state.q;

		//cA=E&cz;
		state.cA= state.E& state.cz;

		//cA=cx^cA;
		state.cA= state.cx^ state.cA;

		//bR=cz^bR;
		state.bR= state.cz^ state.bR;

		//cz=E&cz;
		state.cz= state.E& state.cz;

		//cz=bZ^cz;
		state.cz= state.bZ^ state.cz;

		//cx=E&(~cx);
		state.cx= state.E&(~ state.cx);

		//bZ=E&q;
		state.bZ= state.E& state.q;

		//bZ=al^bZ;
		state.bZ= state.al^ state.bZ;

		//cB=E&(~q);
		state.cB= state.E&(~ state.q);

		//cC=q&(~al);
		state.cC= state.q&(~ state.al);

		//cD=q&(~cC);
		state.cD= state.q&(~ state.cC);

		//cy=cD^cy;
		state.cy= state.cD^ state.cy;

		//aH=cD^aH;
		state.aH= state.cD^ state.aH;

		//cD=E&(~cC);
		state.cD= state.E&(~ state.cC);

		//cD=cC^cD;
		state.cD= state.cC^ state.cD;

		//cB=cC^cB;
		state.cB= state.cC^ state.cB;

		//cE=E&(~cC);
		state.cE= state.E&(~ state.cC);

		//cE=q^cE;
		state.cE= state.q^ state.cE;

		//cF=cC^E;
		state.cF= state.cC^ state.E;

		//bP=c^bP;
		state.bP= state.c^ state.bP;

		//cG=bP&bT;
		state.cG= state.bP& state.bT;

		//cG=ak^cG;
		state.cG= state.ak^ state.cG;

		//cG=F&(~cG);
		state.cG= state.F&(~ state.cG);

		//cG=co^cG;
		state.cG= state.co^ state.cG;

		//bd=cG^bd;
		state.bd= state.cG^ state.bd;

		//z=bd^z;
		state.z= state.bd^ state.z;

		//bq=bP^bq;
		state.bq= state.bP^ state.bq;

		//bq=F&(~bq);
		state.bq= state.F&(~ state.bq);

		//bq=az^bq;
		state.bq= state.az^ state.bq;

		//bq=bq&(~r);
		state.bq= state.bq&(~ state.r);

		//d=bP^d;
		state.d= state.bP^ state.d;

		//aZ=d^aZ;
		state.aZ= state.d^ state.aZ;

		//bq=aZ^bq;
		state.bq= state.aZ^ state.bq;

		//aL=bq^aL;
		state.aL= state.bq^ state.aL;

		//y=y&(~bz);
		state.y= state.y&(~ state.bz);

		//cn=y^cn;
		state.cn= state.y^ state.cn;

		//bf=cn^bf;
		state.bf= state.cn^ state.bf;

		//bf=ax&(~bf);
		state.bf= state.ax&(~ state.bf);

		//bf=o^bf;
		state.bf= state.o^ state.bf;

		//K=bf^K;
		state.K= state.bf^ state.K;

		//bf=bW^K;
		state.bf= state.bW^ state.K;

		//aC=K&(~aC);
		state.aC= state.K&(~ state.aC);

		//bL=K&bL;
		state.bL= state.K& state.bL;

		//bL=bV^bL;
		state.bL= state.bV^ state.bL;

		//bL=g&(~bL);
		state.bL= state.g&(~ state.bL);

		//bV=K&(~v);
		state.bV= state.K&(~ state.v);

		//bV=J^bV;
		state.bV= state.J^ state.bV;

		//bV=g&bV;
		state.bV= state.g& state.bV;

		//J=K&X;
		state.J= state.K& state.X;

		//J=ah^J;
		state.J= state.ah^ state.J;

		//bO=K&bO;
		state.bO= state.K& state.bO;

		//bO=g&bO;
		state.bO= state.g& state.bO;

		//bO=aC^bO;
		state.bO= state.aC^ state.bO;

		//bO=bu|bO;
		state.bO= state.bu| state.bO;

		//aA=K&aA;
		state.aA= state.K& state.aA;

		//aA=bI^aA;
		state.aA= state.bI^ state.aA;

		//i=K&i;
		state.i= state.K& state.i;

		//i=g&(~i);
		state.i= state.g&(~ state.i);

		//cj=K&(~cj);
		state.cj= state.K&(~ state.cj);

		//cj=bW^cj;
		state.cj= state.bW^ state.cj;

		//cj=g&(~cj);
		state.cj= state.g&(~ state.cj);

		//cj=aA^cj;
		state.cj= state.aA^ state.cj;

		//cj=bu|cj;
		state.cj= state.bu| state.cj;

		//aa=K&(~aa);
		state.aa= state.K&(~ state.aa);

		//aa=bH^aa;
		state.aa= state.bH^ state.aa;

		//bL=aa^bL;
		state.bL= state.aa^ state.bL;

		//cj=bL^cj;
		state.cj= state.bL^ state.cj;

		//Y=cj^Y;
		state.Y= state.cj^ state.Y;

		//aD=Y&(~aD);
		state.aD= state.Y&(~ state.aD);

		//cj=Y&(~z);
		state.cj= state.Y&(~ state.z);

		//bL=z|Y;
		state.bL= state.z| state.Y;

		//aa=bL&(~z);
		state.aa= state.bL&(~ state.z);

		//bH=Y&z;
		state.bH= state.Y& state.z;

		//aA=z&(~Y);
		state.aA= state.z&(~ state.Y);

		//aB=K&aB;
		state.aB= state.K& state.aB;

		//aB=bc^aB;
		state.aB= state.bc^ state.aB;

		//bV=aB^bV;
		state.bV= state.aB^ state.bV;

		//bV=bu|bV;
		state.bV= state.bu| state.bV;

		//bg=K&(~bg);
		state.bg= state.K&(~ state.bg);

		//bg=bm^bg;
		state.bg= state.bm^ state.bg;

		//bg=g&bg;
		state.bg= state.g& state.bg;

		//bg=J^bg;
		state.bg= state.J^ state.bg;

		//bV=bg^bV;
		state.bV= state.bg^ state.bV;

		//T=bV^T;
		state.T= state.bV^ state.T;

		//aH=T&(~aH);
		state.aH= state.T&(~ state.aH);

		//ck=K&ck;
		state.ck= state.K& state.ck;

		//ck=w^ck;
		state.ck= state.w^ state.ck;

		//ck=g&ck;
		state.ck= state.g& state.ck;

		//ck=bf^ck;
		state.ck= state.bf^ state.ck;

		//bM=K&(~bM);
		state.bM= state.K&(~ state.bM);

		//bM=bo^bM;
		state.bM= state.bo^ state.bM;

		//av=K&(~av);
		state.av= state.K&(~ state.av);

		//av=ar^av;
		state.av= state.ar^ state.av;

		//av=g&(~av);
		state.av= state.g&(~ state.av);

		//av=bM^av;
		state.av= state.bM^ state.av;

		//av=av&(~bu);
		state.av= state.av&(~ state.bu);

		//av=ck^av;
		state.av= state.ck^ state.av;

		//cf=av^cf;
		state.cf= state.av^ state.cf;

		//av=cf|bE;
		state.av= state.cf| state.bE;

		//U=U&(~K);
		state.U= state.U&(~ state.K);

		//U=bI^U;
		state.U= state.bI^ state.U;

		//i=U^i;
		state.i= state.U^ state.i;

		//bO=i^bO;
		state.bO= state.i^ state.bO;

		//a=bO^a;
		state.a= state.bO^ state.a;

		//j=j&(~y);
		state.j= state.j&(~ state.y);

		//j=bn&(~j);
		state.j= state.bn&(~ state.j);

		//j=bB^j;
		state.j= state.bB^ state.j;

		//by=j^by;
		state.by= state.j^ state.by;

		//D=by^D;
		state.D= state.by^ state.D;

		//by=D&(~ao);
		state.by= state.D&(~ state.ao);

		//by=O^by;
		state.by= state.O^ state.by;

		//j=by&(~ac);
		state.j= state.by&(~ state.ac);

		//by=ac|by;
		state.by= state.ac| state.by;

		//bB=cb^D;
		state.bB= state.cb^ state.D;

		//bO=bB&(~ac);
		state.bO= state.bB&(~ state.ac);

		//bh=bB^bh;
		state.bh= state.bB^ state.bh;

		//i=bv^D;
		state.i= state.bv^ state.D;

		//i=i&(~ac);
		state.i= state.i&(~ state.ac);

		//U=D&ci;
		state.U= state.D& state.ci;

		//U=O^U;
		state.U= state.O^ state.U;

		//aK=aK|D;
		state.aK= state.aK| state.D;

		//aK=C^aK;
		state.aK= state.C^ state.aK;

		//bN=D|bN;
		state.bN= state.D| state.bN;

		//bN=ba^bN;
		state.bN= state.ba^ state.bN;

		//bN=bC|bN;
		state.bN= state.bC| state.bN;

		//ba=af^D;
		state.ba= state.af^ state.D;

		//aW=ba^aW;
		state.aW= state.ba^ state.aW;

		//ba=D&(~ci);
		state.ba= state.D&(~ state.ci);

		//ba=cb^ba;
		state.ba= state.cb^ state.ba;

		//aM=aM|D;
		state.aM= state.aM| state.D;

		//aM=aS^aM;
		state.aM= state.aS^ state.aM;

		//C=aq|D;
		state.C= state.aq| state.D;

		//C=bC|C;
		state.C= state.bC| state.C;

		//bI=D&O;
		state.bI= state.D& state.O;

		//ck=bI&(~ac);
		state.ck= state.bI&(~ state.ac);

		//bM=D&m;
		state.bM= state.D& state.m;

		//bM=m^bM;
		state.bM= state.m^ state.bM;

		//bO=bM^bO;
		state.bO= state.bM^ state.bO;

		//bM=D&(~aN);
		state.bM= state.D&(~ state.aN);

		//bM=O^bM;
		state.bM= state.O^ state.bM;

		//j=bM^j;
		state.j= state.bM^ state.j;

		//j=ay|j;
		state.j= state.ay| state.j;

		//bQ=D&bQ;
		state.bQ= state.D& state.bQ;

		//bQ=bw^bQ;
		state.bQ= state.bw^ state.bQ;

		//bM=bD&(~D);
		state.bM= state.bD&(~ state.D);

		//bM=aO^bM;
		state.bM= state.aO^ state.bM;

		//bM=bM&(~bC);
		state.bM= state.bM&(~ state.bC);

		//bM=bj^bM;
		state.bM= state.bj^ state.bM;

		//bM=ae&(~bM);
		state.bM= state.ae&(~ state.bM);

		//bM=aW^bM;
		state.bM= state.aW^ state.bM;

		//bi=bM^bi;
		state.bi= state.bM^ state.bi;

		//bM=D&m;
		state.bM= state.D& state.m;

		//bM=bM&(~ac);
		state.bM= state.bM&(~ state.ac);

		//aW=D&(~m);
		state.aW= state.D&(~ state.m);

		//aW=O^aW;
		state.aW= state.O^ state.aW;

		//aW=aW&(~ac);
		state.aW= state.aW&(~ state.ac);

		//aW=ba^aW;
		state.aW= state.ba^ state.aW;

		//aW=aW&(~ay);
		state.aW= state.aW&(~ state.ay);

		//aW=U^aW;
		state.aW= state.U^ state.aW;

		//aW=S|aW;
		state.aW= state.S| state.aW;

		//U=D&bw;
		state.U= state.D& state.bw;

		//C=U^C;
		state.C= state.U^ state.C;

		//C=ae&C;
		state.C= state.ae& state.C;

		//U=D&(~ci);
		state.U= state.D&(~ state.ci);

		//U=bJ^U;
		state.U= state.bJ^ state.U;

		//ba=ac|U;
		state.ba= state.ac| state.U;

		//bM=U^bM;
		state.bM= state.U^ state.bM;

		//bU=bU|D;
		state.bU= state.bU| state.D;

		//bU=aJ^bU;
		state.bU= state.aJ^ state.bU;

		//bU=bU&(~bC);
		state.bU= state.bU&(~ state.bC);

		//bU=aK^bU;
		state.bU= state.aK^ state.bU;

		//aK=D&ci;
		state.aK= state.D& state.ci;

		//aK=bJ^aK;
		state.aK= state.bJ^ state.aK;

		//i=aK^i;
		state.i= state.aK^ state.i;

		//i=ay|i;
		state.i= state.ay| state.i;

		//i=bO^i;
		state.i= state.bO^ state.i;

		//i=i|S;
		state.i= state.i| state.S;

		//bO=D&cb;
		state.bO= state.D& state.cb;

		//bO=bJ^bO;
		state.bO= state.bJ^ state.bO;

		//an=D&an;
		state.an= state.D& state.an;

		//an=as^an;
		state.an= state.as^ state.an;

		//bN=an^bN;
		state.bN= state.an^ state.bN;

		//an=D&(~bJ);
		state.an= state.D&(~ state.bJ);

		//an=cb^an;
		state.an= state.cb^ state.an;

		//bS=an^bS;
		state.bS= state.an^ state.bS;

		//ck=an^ck;
		state.ck= state.an^ state.ck;

		//ck=ck&(~ay);
		state.ck= state.ck&(~ state.ay);

		//af=af|D;
		state.af= state.af| state.D;

		//af=as^af;
		state.af= state.as^ state.af;

		//af=bC|af;
		state.af= state.bC| state.af;

		//af=aM^af;
		state.af= state.aM^ state.af;

		//af=ae&af;
		state.af= state.ae& state.af;

		//af=bN^af;
		state.af= state.bN^ state.af;

		//Z=af^Z;
		state.Z= state.af^ state.Z;

		//af=D&m;
		state.af= state.D& state.m;

		//af=aN^af;
		state.af= state.aN^ state.af;

		//aN=ac&(~af);
		state.aN= state.ac&(~ state.af);

		//aN=an^aN;
		state.aN= state.an^ state.aN;

		//aN=aN&(~ay);
		state.aN= state.aN&(~ state.ay);

		//aN=bM^aN;
		state.aN= state.bM^ state.aN;

		//aN=S|aN;
		state.aN= state.S| state.aN;

		//af=ac|af;
		state.af= state.ac| state.af;

		//af=bI^af;
		state.af= state.bI^ state.af;

		//af=ay|af;
		state.af= state.ay| state.af;

		//af=bS^af;
		state.af= state.bS^ state.af;

		//af=af&(~S);
		state.af= state.af&(~ state.S);

		//bS=D&(~ao);
		state.bS= state.D&(~ state.ao);

		//bS=ac|bS;
		state.bS= state.ac| state.bS;

		//bS=bO^bS;
		state.bS= state.bO^ state.bS;

		//j=bS^j;
		state.j= state.bS^ state.j;

		//aW=j^aW;
		state.aW= state.j^ state.aW;

		//u=aW^u;
		state.u= state.aW^ state.u;

		//aW=u^bE;
		state.aW= state.u^ state.bE;

		//j=aW&(~al);
		state.j= state.aW&(~ state.al);

		//bS=bE&(~u);
		state.bS= state.bE&(~ state.u);

		//bO=bS&al;
		state.bO= state.bS& state.al;

		//bI=bE&(~u);
		state.bI= state.bE&(~ state.u);

		//bM=bE&u;
		state.bM= state.bE& state.u;

		//bM=u^bM;
		state.bM= state.u^ state.bM;

		//j=bM^j;
		state.j= state.bM^ state.j;

		//j=aL&(~j);
		state.j= state.aL&(~ state.j);

		//bD=D&(~bD);
		state.bD= state.D&(~ state.bD);

		//bD=bw^bD;
		state.bD= state.bw^ state.bD;

		//bD=bC|bD;
		state.bD= state.bC| state.bD;

		//bD=bQ^bD;
		state.bD= state.bQ^ state.bD;

		//bD=ae&(~bD);
		state.bD= state.ae&(~ state.bD);

		//bD=bU^bD;
		state.bD= state.bU^ state.bD;

		//ad=bD^ad;
		state.ad= state.bD^ state.ad;

		//bK=bK&ad;
		state.bK= state.bK& state.ad;

		//bK=bX^bK;
		state.bK= state.bX^ state.bK;

		//bK=T&(~bK);
		state.bK= state.T&(~ state.bK);

		//cx=ad|cx;
		state.cx= state.ad| state.cx;

		//cx=bX^cx;
		state.cx= state.bX^ state.cx;

		//aH=cx^aH;
		state.aH= state.cx^ state.aH;

		//ag=ag&(~ad);
		state.ag= state.ag&(~ state.ad);

		//ag=bR^ag;
		state.ag= state.bR^ state.ag;

		//ag=T&ag;
		state.ag= state.T& state.ag;

		//cx=cy&ad;
		state.cx= state.cy& state.ad;

		//cx=ce^cx;
		state.cx= state.ce^ state.cx;

		//bK=cx^bK;
		state.bK= state.cx^ state.bK;

		//bK=aL&(~bK);
		state.bK= state.aL&(~ state.bK);

		//bK=aH^bK;
		state.bK= state.aH^ state.bK;

		//aI=bK^aI;
		state.aI= state.bK^ state.aI;

		//bK=ad&bR;
		state.bK= state.ad& state.bR;

		//bK=al^bK;
		state.bK= state.al^ state.bK;

		//cF=ad&(~cF);
		state.cF= state.ad&(~ state.cF);

		//cF=A^cF;
		state.cF= state.A^ state.cF;

		//cF=T&(~cF);
		state.cF= state.T&(~ state.cF);

		//cC=cC&ad;
		state.cC= state.cC& state.ad;

		//cC=cA^cC;
		state.cC= state.cA^ state.cC;

		//cC=T&(~cC);
		state.cC= state.T&(~ state.cC);

		//cC=bK^cC;
		state.cC= state.bK^ state.cC;

		//bK=cB&ad;
		state.bK= state.cB& state.ad;

		//bK=cD^bK;
		state.bK= state.cD^ state.bK;

		//bK=T&bK;
		state.bK= state.T& state.bK;

		//cD=ad|al;
		state.cD= state.ad| state.al;

		//cD=aR^cD;
		state.cD= state.aR^ state.cD;

		//cA=ad&(~aR);
		state.cA= state.ad&(~ state.aR);

		//cA=bZ^cA;
		state.cA= state.bZ^ state.cA;

		//cA=T&cA;
		state.cA= state.T& state.cA;

		//cA=cD^cA;
		state.cA= state.cD^ state.cA;

		//cE=cE&(~ad);
		state.cE= state.cE&(~ state.ad);

		//cE=bR^cE;
		state.cE= state.bR^ state.cE;

		//cy=ad&(~cy);
		state.cy= state.ad&(~ state.cy);

		//cy=al^cy;
		state.cy= state.al^ state.cy;

		//cF=cy^cF;
		state.cF= state.cy^ state.cF;

		//cF=aL&(~cF);
		state.cF= state.aL&(~ state.cF);

		//cF=cA^cF;
		state.cF= state.cA^ state.cF;

		//cF=cF^ae;
		state.cF= state.cF^ state.ae;

		//cw=ad&(~cw);
		state.cw= state.ad&(~ state.cw);

		//cw=aR^cw;
		state.cw= state.aR^ state.cw;

		//ag=cw^ag;
		state.ag= state.cw^ state.ag;

		//N=N&ad;
		state.N= state.N& state.ad;

		//N=V^N;
		state.N= state.V^ state.N;

		//bK=N^bK;
		state.bK= state.N^ state.bK;

		//bK=aL&(~bK);
		state.bK= state.aL&(~ state.bK);

		//bK=cC^bK;
		state.bK= state.cC^ state.bK;

		//L=bK^L;
		state.L= state.bK^ state.L;

		//cB=cB&ad;
		state.cB= state.cB& state.ad;

		//cB=cz^cB;
		state.cB= state.cz^ state.cB;

		//cB=T&(~cB);
		state.cB= state.T&(~ state.cB);

		//cB=cE^cB;
		state.cB= state.cE^ state.cB;

		//cB=aL&cB;
		state.cB= state.aL& state.cB;

		//cB=ag^cB;
		state.cB= state.ag^ state.cB;

		//bu=cB^bu;
		state.bu= state.cB^ state.bu;

		//aS=D&(~aS);
		state.aS= state.D&(~ state.aS);

		//aS=aq^aS;
		state.aS= state.aq^ state.aS;

		//aS=aS&(~bC);
		state.aS= state.aS&(~ state.bC);

		//aq=D&(~m);
		state.aq= state.D&(~ state.m);

		//aq=bJ^aq;
		state.aq= state.bJ^ state.aq;

		//aq=aq&ac;
		state.aq= state.aq& state.ac;

		//aq=bB^aq;
		state.aq= state.bB^ state.aq;

		//bB=D&(~ci);
		state.bB= state.D&(~ state.ci);

		//bB=bv^bB;
		state.bB= state.bv^ state.bB;

		//ba=bB^ba;
		state.ba= state.bB^ state.ba;

		//ck=ba^ck;
		state.ck= state.ba^ state.ck;

		//af=ck^af;
		state.af= state.ck^ state.af;

		//bz=af^bz;
		state.bz= state.af^ state.bz;

		//bv=D&bv;
		state.bv= state.D& state.bv;

		//bv=m^bv;
		state.bv= state.m^ state.bv;

		//bv=ac|bv;
		state.bv= state.ac| state.bv;

		//bv=U^bv;
		state.bv= state.U^ state.bv;

		//bv=bv&(~ay);
		state.bv= state.bv&(~ state.ay);

		//bv=aq^bv;
		state.bv= state.aq^ state.bv;

		//aN=bv^aN;
		state.aN= state.bv^ state.aN;

		//br=aN^br;
		state.br= state.aN^ state.br;

		//aN=br|s;
		state.aN= state.br| state.s;

		//bv=bY&(~br);
		state.bv= state.bY&(~ state.br);

		//ao=D&(~ao);
		state.ao= state.D&(~ state.ao);

		//ao=bx^ao;
		state.ao= state.bx^ state.ao;

		//by=ao^by;
		state.by= state.ao^ state.by;

		//by=ay|by;
		state.by= state.ay| state.by;

		//by=bh^by;
		state.by= state.bh^ state.by;

		//i=by^i;
		state.i= state.by^ state.i;

		//aj=i^aj;
		state.aj= state.i^ state.aj;

		//i=aj&(~Y);
		state.i= state.aj&(~ state.Y);

		//by=aj&Y;
		state.by= state.aj& state.Y;

		//by=z^by;
		state.by= state.z^ state.by;

		//bh=aj&bH;
		state.bh= state.aj& state.bH;

		//ao=aj&Y;
		state.ao= state.aj& state.Y;

		//ao=bL^ao;
		state.ao= state.bL^ state.ao;

		//bx=q&(~aj);
		state.bx= state.q&(~ state.aj);

		//aq=aj&(~M);
		state.aq= state.aj&(~ state.M);

		//U=aj&aA;
		state.U= state.aj& state.aA;

		//U=bH^U;
		state.U= state.bH^ state.U;

		//af=aj&(~Y);
		state.af= state.aj&(~ state.Y);

		//af=bH^af;
		state.af= state.bH^ state.af;

		//ck=aj&(~z);
		state.ck= state.aj&(~ state.z);

		//ck=bL^ck;
		state.ck= state.bL^ state.ck;

		//ba=aa^aj;
		state.ba= state.aa^ state.aj;

		//bB=aj|q;
		state.bB= state.aj| state.q;

		//bJ=bB&(~q);
		state.bJ= state.bB&(~ state.q);

		//cB=M|bB;
		state.cB= state.M| state.bB;

		//ag=bB&(~M);
		state.ag= state.bB&(~ state.M);

		//cE=aj&q;
		state.cE= state.aj& state.q;

		//cz=q&(~cE);
		state.cz= state.q&(~ state.cE);

		//bK=cz&(~M);
		state.bK= state.cz&(~ state.M);

		//cC=M|cz;
		state.cC= state.M| state.cz;

		//N=bL^aj;
		state.N= state.bL^ state.aj;

		//V=aj&Y;
		state.V= state.aj& state.Y;

		//cw=aj^q;
		state.cw= state.aj^ state.q;

		//aR=aj&(~bH);
		state.aR= state.aj&(~ state.bH);

		//aR=Y^aR;
		state.aR= state.Y^ state.aR;

		//aa=aj&(~aa);
		state.aa= state.aj&(~ state.aa);

		//aa=z^aa;
		state.aa= state.z^ state.aa;

		//cA=aj&aA;
		state.cA= state.aj& state.aA;

		//cA=Y^cA;
		state.cA= state.Y^ state.cA;

		//cy=aj&(~q);
		state.cy= state.aj&(~ state.q);

		//cy=cy&(~M);
		state.cy= state.cy&(~ state.M);

		//bR=aj&cj;
		state.bR= state.aj& state.cj;

		//bR=bH^bR;
		state.bR= state.bH^ state.bR;

		//cD=aj&Y;
		state.cD= state.aj& state.Y;

		//cD=bH^cD;
		state.cD= state.bH^ state.cD;

		//bH=D&(~m);
		state.bH= state.D&(~ state.m);

		//bH=bj^bH;
		state.bH= state.bj^ state.bH;

		//aS=bH^aS;
		state.aS= state.bH^ state.aS;

		//C=aS^C;
		state.C= state.aS^ state.C;

		//l=C^l;
		state.l= state.C^ state.l;

		//C=l&(~Y);
		state.C= state.l&(~ state.Y);

		//C=by^C;
		state.C= state.by^ state.C;

		//cA=cA&(~l);
		state.cA= state.cA&(~ state.l);

		//cA=N^cA;
		state.cA= state.N^ state.cA;

		//N=bh&(~l);
		state.N= state.bh&(~ state.l);

		//N=z^N;
		state.N= state.z^ state.N;

		//N=N&(~ab);
		state.N= state.N&(~ state.ab);

		//bR=bR&(~l);
		state.bR= state.bR&(~ state.l);

		//bR=V^bR;
		state.bR= state.V^ state.bR;

		//bL=bL|l;
		state.bL= state.bL| state.l;

		//bL=ao^bL;
		state.bL= state.ao^ state.bL;

		//bL=bL&(~ab);
		state.bL= state.bL&(~ state.ab);

		//ao=cD&(~l);
		state.ao= state.cD&(~ state.l);

		//ao=aA^ao;
		state.ao= state.aA^ state.ao;

		//ao=ao&(~ab);
		state.ao= state.ao&(~ state.ab);

		//aA=cj&(~l);
		state.aA= state.cj&(~ state.l);

		//aA=cD^aA;
		state.aA= state.cD^ state.aA;

		//aA=aA&(~ab);
		state.aA= state.aA&(~ state.ab);

		//aA=bR^aA;
		state.aA= state.bR^ state.aA;

		//aA=Q&(~aA);
		state.aA= state.Q&(~ state.aA);

		//bR=l&(~Y);
		state.bR= state.l&(~ state.Y);

		//bR=cj^bR;
		state.bR= state.cj^ state.bR;

		//cj=U&(~l);
		state.cj= state.U&(~ state.l);

		//cj=aa^cj;
		state.cj= state.aa^ state.cj;

		//ao=cj^ao;
		state.ao= state.cj^ state.ao;

		//ao=Q&(~ao);
		state.ao= state.Q&(~ state.ao);

		//cj=a&(~l);
		state.cj= state.a&(~ state.l);

		//aa=l|ba;
		state.aa= state.l| state.ba;

		//aa=aa&(~ab);
		state.aa= state.aa&(~ state.ab);

		//ck=ck|l;
		state.ck= state.ck| state.l;

		//ck=af^ck;
		state.ck= state.af^ state.ck;

		//ck=ab|ck;
		state.ck= state.ab| state.ck;

		//ck=C^ck;
		state.ck= state.C^ state.ck;

		//aA=ck^aA;
		state.aA= state.ck^ state.aA;

		//B=aA^B;
		state.B= state.aA^ state.B;

		//aA=l&i;
		state.aA= state.l& state.i;

		//aA=aA&(~ab);
		state.aA= state.aA&(~ state.ab);

		//aA=bR^aA;
		state.aA= state.bR^ state.aA;

		//aA=Q&(~aA);
		state.aA= state.Q&(~ state.aA);

		//bR=aR&(~l);
		state.bR= state.aR&(~ state.l);

		//bR=by^bR;
		state.bR= state.by^ state.bR;

		//aa=bR^aa;
		state.aa= state.bR^ state.aa;

		//ao=aa^ao;
		state.ao= state.aa^ state.ao;

		//cd=ao^cd;
		state.cd= state.ao^ state.cd;

		//bh=l&(~bh);
		state.bh= state.l&(~ state.bh);

		//bh=aR^bh;
		state.bh= state.aR^ state.bh;

		//N=bh^N;
		state.N= state.bh^ state.N;

		//ba=l&(~ba);
		state.ba= state.l&(~ state.ba);

		//ba=by^ba;
		state.ba= state.by^ state.ba;

		//bL=ba^bL;
		state.bL= state.ba^ state.bL;

		//bL=Q&(~bL);
		state.bL= state.Q&(~ state.bL);

		//bL=N^bL;
		state.bL= state.N^ state.bL;

		//p=bL^p;
		state.p= state.bL^ state.p;

		//i=l&i;
		state.i= state.l& state.i;

		//i=U^i;
		state.i= state.U^ state.i;

		//i=ab|i;
		state.i= state.ab| state.i;

		//i=cA^i;
		state.i= state.cA^ state.i;

		//aA=i^aA;
		state.aA= state.i^ state.aA;

		//t=aA^t;
		state.t= state.aA^ state.t;

		//aA=cF|t;
		state.aA= state.cF| state.t;

		//i=cF^t;
		state.i= state.cF^ state.t;

		//cA=cF&(~t);
		state.cA= state.cF&(~ state.t);

		//U=cA|t;
		state.U= state.cA| state.t;

		//bL=t&(~cF);
		state.bL= state.t&(~ state.cF);

		//N=t&(~bL);
		state.N= state.t&(~ state.bL);

		//ba=t&cF;
		state.ba= state.t& state.cF;

		//at=y^at;
		state.at= state.y^ state.at;

		//bk=at^bk;
		state.bk= state.at^ state.bk;

		//bk=bn&(~bk);
		state.bk= state.bn&(~ state.bk);

		//bk=aQ^bk;
		state.bk= state.aQ^ state.bk;

		//aY=bk^aY;
		state.aY= state.bk^ state.aY;

		//P=aY^P;
		state.P= state.aY^ state.P;

		//aY=P&(~bC);
		state.aY= state.P&(~ state.bC);

		//bk=aY&(~bs);
		state.bk= state.aY&(~ state.bs);

		//aY=aY&(~bs);
		state.aY= state.aY&(~ state.bs);

		//aQ=bC|P;
		state.aQ= state.bC| state.P;

		//at=bs|aQ;
		state.at= state.bs| state.aQ;

		//at=aQ^at;
		state.at= state.aQ^ state.at;

		//aE=at^aE;
		state.aE= state.at^ state.aE;

		//aE=x|aE;
		state.aE= state.x| state.aE;

		//at=aQ&(~bC);
		state.at= state.aQ&(~ state.bC);

		//at=bs|at;
		state.at= state.bs| state.at;

		//aY=aQ^aY;
		state.aY= state.aQ^ state.aY;

		//aY=ae&(~aY);
		state.aY= state.ae&(~ state.aY);

		//aY=bC^aY;
		state.aY= state.bC^ state.aY;

		//cg=aY^cg;
		state.cg= state.aY^ state.cg;

		//cg=be|cg;
		state.cg= state.be| state.cg;

		//aY=bC&(~P);
		state.aY= state.bC&(~ state.P);

		//aV=aY^aV;
		state.aV= state.aY^ state.aV;

		//aV=ae&aV;
		state.aV= state.ae& state.aV;

		//aE=aV^aE;
		state.aE= state.aV^ state.aE;

		//aE=aE&(~be);
		state.aE= state.aE&(~ state.be);

		//aV=aY&(~bs);
		state.aV= state.aY&(~ state.bs);

		//aV=aV&(~ae);
		state.aV= state.aV&(~ state.ae);

		//aV=x|aV;
		state.aV= state.x| state.aV;

		//aY=aY&(~bs);
		state.aY= state.aY&(~ state.bs);

		//aY=aQ^aY;
		state.aY= state.aQ^ state.aY;

		//aX=aY^aX;
		state.aX= state.aY^ state.aX;

		//aX=x|aX;
		state.aX= state.x| state.aX;

		//aY=P^bC;
		state.aY= state.P^ state.bC;

		//y=bs|aY;
		state.y= state.bs| state.aY;

		//y=aQ^y;
		state.y= state.aQ^ state.y;

		//by=ae&(~y);
		state.by= state.ae&(~ state.y);

		//bk=aY^bk;
		state.bk= state.aY^ state.bk;

		//bk=ae|bk;
		state.bk= state.ae| state.bk;

		//bh=P&bC;
		state.bh= state.P& state.bC;

		//au=bh^au;
		state.au= state.bh^ state.au;

		//au=x|au;
		state.au= state.x| state.au;

		//aR=bh&(~bs);
		state.aR= state.bh&(~ state.bs);

		//aR=aQ^aR;
		state.aR= state.aQ^ state.aR;

		//aR=x|aR;
		state.aR= state.x| state.aR;

		//ao=bs|bh;
		state.ao= state.bs| state.bh;

		//ao=bh^ao;
		state.ao= state.bh^ state.ao;

		//ch=ao^ch;
		state.ch= state.ao^ state.ch;

		//ch=x|ch;
		state.ch= state.x| state.ch;

		//ao=bh&ae;
		state.ao= state.bh& state.ae;

		//aa=bs|bh;
		state.aa= state.bs| state.bh;

		//aa=aY^aa;
		state.aa= state.aY^ state.aa;

		//ao=aa^ao;
		state.ao= state.aa^ state.ao;

		//aV=ao^aV;
		state.aV= state.ao^ state.aV;

		//ao=bC&(~bh);
		state.ao= state.bC&(~ state.bh);

		//aa=bs|ao;
		state.aa= state.bs| state.ao;

		//aa=ae&(~aa);
		state.aa= state.ae&(~ state.aa);

		//bR=bs|ao;
		state.bR= state.bs| state.ao;

		//bR=aQ^bR;
		state.bR= state.aQ^ state.bR;

		//aa=bR^aa;
		state.aa= state.bR^ state.aa;

		//aR=aa^aR;
		state.aR= state.aa^ state.aR;

		//aR=aR&(~be);
		state.aR= state.aR&(~ state.be);

		//at=ao^at;
		state.at= state.ao^ state.at;

		//ca=at^ca;
		state.ca= state.at^ state.ca;

		//au=ca^au;
		state.au= state.ca^ state.au;

		//cg=au^cg;
		state.cg= state.au^ state.cg;

		//b=cg^b;
		state.b= state.cg^ state.b;

		//cg=bJ^b;
		state.cg= state.bJ^ state.b;

		//au=M|cg;
		state.au= state.M| state.cg;

		//ca=cg&M;
		state.ca= state.cg& state.M;

		//ca=cg^ca;
		state.ca= state.cg^ state.ca;

		//ca=Y&(~ca);
		state.ca= state.Y&(~ state.ca);

		//cg=b&(~cE);
		state.cg= state.b&(~ state.cE);

		//cg=bB^cg;
		state.cg= state.bB^ state.cg;

		//aq=cg^aq;
		state.aq= state.cg^ state.aq;

		//aq=Y&(~aq);
		state.aq= state.Y&(~ state.aq);

		//ao=b&cw;
		state.ao= state.b& state.cw;

		//ao=bB^ao;
		state.ao= state.bB^ state.ao;

		//ao=M|ao;
		state.ao= state.M| state.ao;

		//aa=b&(~bB);
		state.aa= state.b&(~ state.bB);

		//aa=bx^aa;
		state.aa= state.bx^ state.aa;

		//au=aa^au;
		state.au= state.aa^ state.au;

		//au=Y&(~au);
		state.au= state.Y&(~ state.au);

		//aa=b&aj;
		state.aa= state.b& state.aj;

		//ao=aa^ao;
		state.ao= state.aa^ state.ao;

		//au=ao^au;
		state.au= state.ao^ state.au;

		//au=E&au;
		state.au= state.E& state.au;

		//ao=b&(~cE);
		state.ao= state.b&(~ state.cE);

		//ao=bx^ao;
		state.ao= state.bx^ state.ao;

		//cy=ao^cy;
		state.cy= state.ao^ state.cy;

		//aq=cy^aq;
		state.aq= state.cy^ state.aq;

		//aq=E&aq;
		state.aq= state.E& state.aq;

		//cy=b&aj;
		state.cy= state.b& state.aj;

		//cy=q^cy;
		state.cy= state.q^ state.cy;

		//bK=cy^bK;
		state.bK= state.cy^ state.bK;

		//bK=Y&bK;
		state.bK= state.Y& state.bK;

		//cy=b&(~bB);
		state.cy= state.b&(~ state.bB);

		//cy=bJ^cy;
		state.cy= state.bJ^ state.cy;

		//bK=cy^bK;
		state.bK= state.cy^ state.bK;

		//bK=E&(~bK);
		state.bK= state.E&(~ state.bK);

		//cw=b&(~cw);
		state.cw= state.b&(~ state.cw);

		//cw=cE^cw;
		state.cw= state.cE^ state.cw;

		//ag=cw^ag;
		state.ag= state.cw^ state.ag;

		//cw=b&bB;
		state.cw= state.b& state.bB;

		//cw=cz^cw;
		state.cw= state.cz^ state.cw;

		//cC=cw^cC;
		state.cC= state.cw^ state.cC;

		//cC=Y&cC;
		state.cC= state.Y& state.cC;

		//aF=cw^aF;
		state.aF= state.cw^ state.aF;

		//aD=aF^aD;
		state.aD= state.aF^ state.aD;

		//bK=aD^bK;
		state.bK= state.aD^ state.bK;

		//bK=bK^bs;
		state.bK= state.bK^ state.bs;

		//aD=b&aj;
		state.aD= state.b& state.aj;

		//aD=aj^aD;
		state.aD= state.aj^ state.aD;

		//aD=aD&M;
		state.aD= state.aD& state.M;

		//aD=Y&(~aD);
		state.aD= state.Y&(~ state.aD);

		//aD=ag^aD;
		state.aD= state.ag^ state.aD;

		//ag=b&(~bB);
		state.ag= state.b&(~ state.bB);

		//ag=bB^ag;
		state.ag= state.bB^ state.ag;

		//cB=ag^cB;
		state.cB= state.ag^ state.cB;

		//cB=Y&cB;
		state.cB= state.Y& state.cB;

		//cB=E&(~cB);
		state.cB= state.E&(~ state.cB);

		//cB=aD^cB;
		state.cB= state.aD^ state.cB;

		//r=cB^r;
		state.r= state.cB^ state.r;

		//cB=r&(~cd);
		state.cB= state.r&(~ state.cd);

		//aD=r&(~cd);
		state.aD= state.r&(~ state.cd);

		//ag=r&(~cd);
		state.ag= state.r&(~ state.cd);

		//bB=cd|r;
		state.bB= state.cd| state.r;

		//bB=r^bB;
		state.bB= state.r^ state.bB;

		//aF=cd|r;
		state.aF= state.cd| state.r;

		//cw=b&(~aj);
		state.cw= state.b&(~ state.aj);

		//cw=bJ^cw;
		state.cw= state.bJ^ state.cw;

		//bJ=cw^M;
		state.bJ= state.cw^ state.M;

		//cC=bJ^cC;
		state.cC= state.bJ^ state.cC;

		//aq=cC^aq;
		state.aq= state.cC^ state.aq;

		//X=aq^X;
		state.X= state.aq^ state.X;

		//aq=p|X;
		state.aq= state.p| state.X;

		//cC=X&p;
		state.cC= state.X& state.p;

		//bJ=X^p;
		state.bJ= state.X^ state.p;

		//cz=p&(~X);
		state.cz= state.p&(~ state.X);

		//cE=p&(~cz);
		state.cE= state.p&(~ state.cz);

		//cy=X&(~p);
		state.cy= state.X&(~ state.p);

		//ao=p|cy;
		state.ao= state.p| state.cy;

		//cw=M|cw;
		state.cw= state.M| state.cw;

		//cw=cg^cw;
		state.cw= state.cg^ state.cw;

		//ca=cw^ca;
		state.ca= state.cw^ state.ca;

		//au=ca^au;
		state.au= state.ca^ state.au;

		//ac=au^ac;
		state.ac= state.au^ state.ac;

		//at=ae|at;
		state.at= state.ae| state.at;

		//at=y^at;
		state.at= state.y^ state.at;

		//at=at&(~x);
		state.at= state.at&(~ state.x);

		//bh=ae|bh;
		state.bh= state.ae| state.bh;

		//ch=bh^ch;
		state.ch= state.bh^ state.ch;

		//ch=be|ch;
		state.ch= state.be| state.ch;

		//ch=aV^ch;
		state.ch= state.aV^ state.ch;

		//bn=ch^bn;
		state.bn= state.ch^ state.bn;

		//ch=bn&(~bE);
		state.ch= state.bn&(~ state.bE);

		//aV=ch&(~G);
		state.aV= state.ch&(~ state.G);

		//aV=bn^aV;
		state.aV= state.bn^ state.aV;

		//bh=cf|aV;
		state.bh= state.cf| state.aV;

		//bh=bn^bh;
		state.bh= state.bn^ state.bh;

		//bh=I|bh;
		state.bh= state.I| state.bh;

		//ae=ch&(~cf);
		state.ae= state.ch&(~ state.cf);

		//y=ch&(~cf);
		state.y= state.ch&(~ state.cf);

		//cc=bn&(~cc);
		state.cc= state.bn&(~ state.cc);

		//cc=R^cc;
		state.cc= state.R^ state.cc;

		//R=bz&cc;
		state.R= state.bz& state.cc;

		//au=bn|ap;
		state.au= state.bn| state.ap;

		//au=au&(~bz);
		state.au= state.au&(~ state.bz);

		//au=cc^au;
		state.au= state.cc^ state.au;

		//cc=bE&(~bn);
		state.cc= state.bE&(~ state.bn);

		//ca=cc&(~G);
		state.ca= state.cc&(~ state.G);

		//cw=ca&(~cf);
		state.cw= state.ca&(~ state.cf);

		//ca=cf|ca;
		state.ca= state.cf| state.ca;

		//bA=bn|bA;
		state.bA= state.bn| state.bA;

		//bA=am^bA;
		state.bA= state.am^ state.bA;

		//R=bA^R;
		state.R= state.bA^ state.R;

		//bA=bE|bn;
		state.bA= state.bE| state.bn;

		//cg=G|bA;
		state.cg= state.G| state.bA;

		//bx=cf|bA;
		state.bx= state.cf| state.bA;

		//bx=bA^bx;
		state.bx= state.bA^ state.bx;

		//aa=bA&(~G);
		state.aa= state.bA&(~ state.G);

		//aa=bE^aa;
		state.aa= state.bE^ state.aa;

		//y=aa^y;
		state.y= state.aa^ state.y;

		//y=I|y;
		state.y= state.I| state.y;

		//aa=bA&(~G);
		state.aa= state.bA&(~ state.G);

		//bR=bA&(~G);
		state.bR= state.bA&(~ state.G);

		//aQ=bA&(~bn);
		state.aQ= state.bA&(~ state.bn);

		//ck=G|aQ;
		state.ck= state.G| state.aQ;

		//ck=ch^ck;
		state.ck= state.ch^ state.ck;

		//C=bA&(~G);
		state.C= state.bA&(~ state.G);

		//C=cf|C;
		state.C= state.cf| state.C;

		//cm=bn&cm;
		state.cm= state.bn& state.cm;

		//cm=bz&(~cm);
		state.cm= state.bz&(~ state.cm);

		//af=bE&bn;
		state.af= state.bE& state.bn;

		//cD=af&(~G);
		state.cD= state.af&(~ state.G);

		//cD=bn^cD;
		state.cD= state.bn^ state.cD;

		//V=cf|cD;
		state.V= state.cf| state.cD;

		//cD=cD&cf;
		state.cD= state.cD& state.cf;

		//cD=bn^cD;
		state.cD= state.bn^ state.cD;

		//cD=I|cD;
		state.cD= state.I| state.cD;

		//aS=bn&(~af);
		state.aS= state.bn&(~ state.af);

		//bH=G|aS;
		state.bH= state.G| state.aS;

		//bH=bA^bH;
		state.bH= state.bA^ state.bH;

		//ca=bH^ca;
		state.ca= state.bH^ state.ca;

		//bh=ca^bh;
		state.bh= state.ca^ state.bh;

		//bR=aS^bR;
		state.bR= state.aS^ state.bR;

		//av=bR^av;
		state.av= state.bR^ state.av;

		//av=av&(~I);
		state.av= state.av&(~ state.I);

		//av=bx^av;
		state.av= state.bx^ state.av;

		//av=bi&(~av);
		state.av= state.bi&(~ state.av);

		//cw=af^cw;
		state.cw= state.af^ state.cw;

		//bx=af&(~G);
		state.bx= state.af&(~ state.G);

		//bx=cc^bx;
		state.bx= state.cc^ state.bx;

		//cc=G|bn;
		state.cc= state.G| state.bn;

		//cc=bA^cc;
		state.cc= state.bA^ state.cc;

		//cc=cf&(~cc);
		state.cc= state.cf&(~ state.cc);

		//cc=bn^cc;
		state.cc= state.bn^ state.cc;

		//cc=cc&(~I);
		state.cc= state.cc&(~ state.I);

		//h=h&(~bn);
		state.h= state.h&(~ state.bn);

		//aw=bn&aw;
		state.aw= state.bn& state.aw;

		//aw=aU^aw;
		state.aw= state.aU^ state.aw;

		//aw=bz&aw;
		state.aw= state.bz& state.aw;

		//aw=cu^aw;
		state.aw= state.cu^ state.aw;

		//aw=cf|aw;
		state.aw= state.cf| state.aw;

		//aw=R^aw;
		state.aw= state.R^ state.aw;

		//K=aw^K;
		state.K= state.aw^ state.K;

		//aw=K&(~cE);
		state.aw= state.K&(~ state.cE);

		//aw=X^aw;
		state.aw= state.X^ state.aw;

		//aw=bu|aw;
		state.aw= state.bu| state.aw;

		//R=K&(~cy);
		state.R= state.K&(~ state.cy);

		//cu=bE^bn;
		state.cu= state.bE^ state.bn;

		//aU=cu&(~G);
		state.aU= state.cu&(~ state.G);

		//aU=af^aU;
		state.aU= state.af^ state.aU;

		//V=aU^V;
		state.V= state.aU^ state.V;

		//cD=V^cD;
		state.cD= state.V^ state.cD;

		//cg=cu^cg;
		state.cg= state.cu^ state.cg;

		//C=cg^C;
		state.C= state.cg^ state.C;

		//y=C^y;
		state.y= state.C^ state.y;

		//av=y^av;
		state.av= state.y^ state.av;

		//e=av^e;
		state.e= state.av^ state.e;

		//av=e&cF;
		state.av= state.e& state.cF;

		//av=cF^av;
		state.av= state.cF^ state.av;

		//y=aA^e;
		state.y= state.aA^ state.e;

		//C=e&cF;
		state.C= state.e& state.cF;

		//C=t^C;
		state.C= state.t^ state.C;

		//cg=e&bL;
		state.cg= state.e& state.bL;

		//V=e&(~cF);
		state.V= state.e&(~ state.cF);

		//V=cF^V;
		state.V= state.cF^ state.V;

		//aU=e&t;
		state.aU= state.e& state.t;

		//aU=bL^aU;
		state.aU= state.bL^ state.aU;

		//af=e&cA;
		state.af= state.e& state.cA;

		//af=U^af;
		state.af= state.U^ state.af;

		//U=e&U;
		state.U= state.e& state.U;

		//U=ba^U;
		state.U= state.ba^ state.U;

		//bA=e&(~i);
		state.bA= state.e&(~ state.i);

		//bA=bL^bA;
		state.bA= state.bL^ state.bA;

		//bR=e&(~cF);
		state.bR= state.e&(~ state.cF);

		//bR=t^bR;
		state.bR= state.t^ state.bR;

		//aS=e&(~cF);
		state.aS= state.e&(~ state.cF);

		//aS=cA^aS;
		state.aS= state.cA^ state.aS;

		//ca=e&i;
		state.ca= state.e& state.i;

		//ca=i^ca;
		state.ca= state.i^ state.ca;

		//bH=e&(~aA);
		state.bH= state.e&(~ state.aA);

		//bH=ba^bH;
		state.bH= state.ba^ state.bH;

		//ba=e&cF;
		state.ba= state.e& state.cF;

		//ba=cA^ba;
		state.ba= state.cA^ state.ba;

		//cA=cu&(~G);
		state.cA= state.cu&(~ state.G);

		//cA=ch^cA;
		state.cA= state.ch^ state.cA;

		//ae=cA^ae;
		state.ae= state.cA^ state.ae;

		//ae=ae&(~I);
		state.ae= state.ae&(~ state.I);

		//ae=bi&(~ae);
		state.ae= state.bi&(~ state.ae);

		//cA=cf|cu;
		state.cA= state.cf| state.cu;

		//cA=aV^cA;
		state.cA= state.aV^ state.cA;

		//cA=cA&(~I);
		state.cA= state.cA&(~ state.I);

		//cA=cw^cA;
		state.cA= state.cw^ state.cA;

		//cA=bi&cA;
		state.cA= state.bi& state.cA;

		//cA=bh^cA;
		state.cA= state.bh^ state.cA;

		//bb=cA^bb;
		state.bb= state.cA^ state.bb;

		//aa=cu^aa;
		state.aa= state.cu^ state.aa;

		//aa=cf|aa;
		state.aa= state.cf| state.aa;

		//aa=ck^aa;
		state.aa= state.ck^ state.aa;

		//cc=aa^cc;
		state.cc= state.aa^ state.cc;

		//ae=cc^ae;
		state.ae= state.cc^ state.ae;

		//x=ae^x;
		state.x= state.ae^ state.x;

		//cq=cq&(~bn);
		state.cq= state.cq&(~ state.bn);

		//aP=bn&aP;
		state.aP= state.bn& state.aP;

		//aP=bz&aP;
		state.aP= state.bz& state.aP;

		//bp=bn&(~bp);
		state.bp= state.bn&(~ state.bp);

		//bp=cv^bp;
		state.bp= state.cv^ state.bp;

		//bp=bz&bp;
		state.bp= state.bz& state.bp;

		//bp=h^bp;
		state.bp= state.h^ state.bp;

		//bp=cf|bp;
		state.bp= state.cf| state.bp;

		//cr=bn&cr;
		state.cr= state.bn& state.cr;

		//cr=aT^cr;
		state.cr= state.aT^ state.cr;

		//cr=bz&cr;
		state.cr= state.bz& state.cr;

		//cr=cq^cr;
		state.cr= state.cq^ state.cr;

		//cr=cf|cr;
		state.cr= state.cf| state.cr;

		//cr=au^cr;
		state.cr= state.au^ state.cr;

		//D=cr^D;
		state.D= state.cr^ state.D;

		//cr=cf|bn;
		state.cr= state.cf| state.bn;

		//cr=bx^cr;
		state.cr= state.bx^ state.cr;

		//cr=I|cr;
		state.cr= state.I| state.cr;

		//cs=bn&(~cs);
		state.cs= state.bn&(~ state.cs);

		//cs=ai^cs;
		state.cs= state.ai^ state.cs;

		//ai=G|bn;
		state.ai= state.G| state.bn;

		//ai=cf|ai;
		state.ai= state.cf| state.ai;

		//ai=aQ^ai;
		state.ai= state.aQ^ state.ai;

		//cr=ai^cr;
		state.cr= state.ai^ state.cr;

		//cr=bi&(~cr);
		state.cr= state.bi&(~ state.cr);

		//cr=cD^cr;
		state.cr= state.cD^ state.cr;

		//ay=cr^ay;
		state.ay= state.cr^ state.ay;

		//cr=r|ay;
		state.cr= state.r| state.ay;

		//cD=cd|cr;
		state.cD= state.cd| state.cr;

		//cr=cd|cr;
		state.cr= state.cd| state.cr;

		//cr=ay^cr;
		state.cr= state.ay^ state.cr;

		//ai=ay^r;
		state.ai= state.ay^ state.r;

		//aQ=cd|ai;
		state.aQ= state.cd| state.ai;

		//bx=ai&(~cd);
		state.bx= state.ai&(~ state.cd);

		//au=ai^cd;
		state.au= state.ai^ state.cd;

		//cq=r&(~ay);
		state.cq= state.r&(~ state.ay);

		//aT=r&(~cq);
		state.aT= state.r&(~ state.cq);

		//aT=cd|aT;
		state.aT= state.cd| state.aT;

		//aT=cq^aT;
		state.aT= state.cq^ state.aT;

		//cB=cq^cB;
		state.cB= state.cq^ state.cB;

		//bx=cq^bx;
		state.bx= state.cq^ state.bx;

		//h=ay&r;
		state.h= state.ay& state.r;

		//h=h^cd;
		state.h= state.h^ state.cd;

		//cv=ay&(~r);
		state.cv= state.ay&(~ state.r);

		//ae=r|cv;
		state.ae= state.r| state.cv;

		//aQ=ae^aQ;
		state.aQ= state.ae^ state.aQ;

		//ae=ae&(~cd);
		state.ae= state.ae&(~ state.cd);

		//ae=ay^ae;
		state.ae= state.ay^ state.ae;

		//cc=cd|cv;
		state.cc= state.cd| state.cv;

		//cc=ai^cc;
		state.cc= state.ai^ state.cc;

		//ai=cv&(~cd);
		state.ai= state.cv&(~ state.cd);

		//ag=cv^ag;
		state.ag= state.cv^ state.ag;

		//cp=bn&(~cp);
		state.cp= state.bn&(~ state.cp);

		//cp=bY^cp;
		state.cp= state.bY^ state.cp;

		//cp=bz&(~cp);
		state.cp= state.bz&(~ state.cp);

		//cp=cs^cp;
		state.cp= state.cs^ state.cp;

		//bp=cp^bp;
		state.bp= state.cp^ state.bp;

		//c=bp^c;
		state.c= state.bp^ state.c;

		//cr=cr&(~c);
		state.cr= state.cr&(~ state.c);

		//cr=au^cr;
		state.cr= state.au^ state.cr;

		//bp=bB&c;
		state.bp= state.bB& state.c;

		//bp=aF^bp;
		state.bp= state.aF^ state.bp;

		//bp=aI&(~bp);
		state.bp= state.aI&(~ state.bp);

		//ae=c|ae;
		state.ae= state.c| state.ae;

		//aD=c&(~aD);
		state.aD= state.c&(~ state.aD);

		//aD=aQ^aD;
		state.aD= state.aQ^ state.aD;

		//bB=bB&c;
		state.bB= state.bB& state.c;

		//bB=cD^bB;
		state.bB= state.cD^ state.bB;

		//bp=bB^bp;
		state.bp= state.bB^ state.bp;

		//bB=cq&(~c);
		state.bB= state.cq&(~ state.c);

		//bB=cq^bB;
		state.bB= state.cq^ state.bB;

		//bB=aI&(~bB);
		state.bB= state.aI&(~ state.bB);

		//bB=aD^bB;
		state.bB= state.aD^ state.bB;

		//cc=c&(~cc);
		state.cc= state.c&(~ state.cc);

		//cc=au^cc;
		state.cc= state.au^ state.cc;

		//aF=c&(~aF);
		state.aF= state.c&(~ state.aF);

		//aF=bx^aF;
		state.aF= state.bx^ state.aF;

		//aF=aI&(~aF);
		state.aF= state.aI&(~ state.aF);

		//aF=ae^aF;
		state.aF= state.ae^ state.aF;

		//cq=c&(~cq);
		state.cq= state.c&(~ state.cq);

		//cq=ay^cq;
		state.cq= state.ay^ state.cq;

		//cq=aI&(~cq);
		state.cq= state.aI&(~ state.cq);

		//cq=cr^cq;
		state.cq= state.cr^ state.cq;

		//aT=aT^c;
		state.aT= state.aT^ state.c;

		//cr=c&(~h);
		state.cr= state.c&(~ state.h);

		//cr=ay^cr;
		state.cr= state.ay^ state.cr;

		//cr=cr&aI;
		state.cr= state.cr& state.aI;

		//cr=aT^cr;
		state.cr= state.aT^ state.cr;

		//h=c|h;
		state.h= state.c| state.h;

		//h=au^h;
		state.h= state.au^ state.h;

		//h=aI&(~h);
		state.h= state.aI&(~ state.h);

		//au=r|c;
		state.au= state.r| state.c;

		//ag=ag&c;
		state.ag= state.ag& state.c;

		//ag=cB^ag;
		state.ag= state.cB^ state.ag;

		//ag=aI&(~ag);
		state.ag= state.aI&(~ state.ag);

		//ag=cc^ag;
		state.ag= state.cc^ state.ag;

		//cc=c&(~r);
		state.cc= state.c&(~ state.r);

		//ai=ai&c;
		state.ai= state.ai& state.c;

		//ai=r^ai;
		state.ai= state.r^ state.ai;

		//h=ai^h;
		state.h= state.ai^ state.h;

		//ai=c&(~r);
		state.ai= state.c&(~ state.r);

		//ct=bn&ct;
		state.ct= state.bn& state.ct;

		//ct=bG^ct;
		state.ct= state.bG^ state.ct;

		//aP=ct^aP;
		state.aP= state.ct^ state.aP;

		//aP=aP&(~cf);
		state.aP= state.aP&(~ state.cf);

		//am=bn&(~am);
		state.am= state.bn&(~ state.am);

		//am=cl^am;
		state.am= state.cl^ state.am;

		//cm=am^cm;
		state.cm= state.am^ state.cm;

		//aP=cm^aP;
		state.aP= state.cm^ state.aP;

		//aP=aP^P;
		state.aP= state.aP^ state.P;

		//bs=P&(~bs);
		state.bs= state.P&(~ state.bs);

		//bs=aY^bs;
		state.bs= state.aY^ state.bs;

		//bk=bs^bk;
		state.bk= state.bs^ state.bk;

		//at=bk^at;
		state.at= state.bk^ state.at;

		//aR=at^aR;
		state.aR= state.at^ state.aR;

		//bl=aR^bl;
		state.bl= state.aR^ state.bl;

		//aR=u&(~bl);
		state.aR= state.u&(~ state.bl);

		//at=bE&aR;
		state.at= state.bE& state.aR;

		//bk=bl&u;
		state.bk= state.bl& state.u;

		//aY=bE&bk;
		state.aY= state.bE& state.bk;

		//aY=aR^aY;
		state.aY= state.aR^ state.aY;

		//aY=al|aY;
		state.aY= state.al| state.aY;

		//aR=u|bl;
		state.aR= state.u| state.bl;

		//aR=bE&(~aR);
		state.aR= state.bE&(~ state.aR);

		//aR=aR&al;
		state.aR= state.aR& state.al;

		//aR=aW^aR;
		state.aR= state.aW^ state.aR;

		//aW=bl&(~u);
		state.aW= state.bl&(~ state.u);

		//P=bE&aW;
		state.P= state.bE& state.aW;

		//P=aW^P;
		state.P= state.aW^ state.P;

		//P=P&al;
		state.P= state.P& state.al;

		//at=aW^at;
		state.at= state.aW^ state.at;

		//cm=al|at;
		state.cm= state.al| state.at;

		//at=at&al;
		state.at= state.at& state.al;

		//aW=u|aW;
		state.aW= state.u| state.aW;

		//am=bE&aW;
		state.am= state.bE& state.aW;

		//am=bk^am;
		state.am= state.bk^ state.am;

		//at=am^at;
		state.at= state.am^ state.at;

		//aW=aW^bE;
		state.aW= state.aW^ state.bE;

		//aW=al&aW;
		state.aW= state.al& state.aW;

		//aW=bM^aW;
		state.aW= state.bM^ state.aW;

		//aW=aL&(~aW);
		state.aW= state.aL&(~ state.aW);

		//bM=bl&(~al);
		state.bM= state.bl&(~ state.al);

		//bM=bS^bM;
		state.bM= state.bS^ state.bM;

		//bM=aL&(~bM);
		state.bM= state.aL&(~ state.bM);

		//bM=at^bM;
		state.bM= state.at^ state.bM;

		//bM=bM&(~bi);
		state.bM= state.bM&(~ state.bi);

		//at=bl^u;
		state.at= state.bl^ state.u;

		//bO=at^bO;
		state.bO= state.at^ state.bO;

		//bO=aL&bO;
		state.bO= state.aL& state.bO;

		//bO=aR^bO;
		state.bO= state.aR^ state.bO;

		//aR=bE&(~at);
		state.aR= state.bE&(~ state.at);

		//aR=u^aR;
		state.aR= state.u^ state.aR;

		//bS=al|aR;
		state.bS= state.al| state.aR;

		//aR=al|aR;
		state.aR= state.al| state.aR;

		//am=bE&(~at);
		state.am= state.bE&(~ state.at);

		//am=bl^am;
		state.am= state.bl^ state.am;

		//aR=am^aR;
		state.aR= state.am^ state.aR;

		//aR=aL&(~aR);
		state.aR= state.aL&(~ state.aR);

		//aR=cm^aR;
		state.aR= state.cm^ state.aR;

		//aR=aR&(~bi);
		state.aR= state.aR&(~ state.bi);

		//cm=bE&(~at);
		state.cm= state.bE&(~ state.at);

		//cm=al|cm;
		state.cm= state.al| state.cm;

		//bk=bE&(~bl);
		state.bk= state.bE&(~ state.bl);

		//bk=at^bk;
		state.bk= state.bk^ state.at;

		//bk=bk^al;
		state.bk= state.bk^ state.al;

		//bI=bl^bI;
		state.bI= state.bl^ state.bI;

		//aY=bI^aY;
		state.aY= state.bI^ state.aY;

		//j=aY^j;
		state.j= state.aY^ state.j;

		//aR=j^aR;
		state.aR= state.j^ state.aR;

		//m=aR^m;
		state.m= state.aR^ state.m;

		//C=C&(~m);
		state.C= state.C&(~ state.m);

		//aR=aL&bI;
		state.aR= state.aL& state.bI;

		//aR=bk^aR;
		state.aR= state.bk^ state.aR;

		//bM=aR^bM;
		state.bM= state.aR^ state.bM;

		//F=bM^F;
		state.F= state.bM^ state.F;

		//bM=F^c;
		state.bM= state.F^ state.c;

		//aR=r|F;
		state.aR= state.r| state.F;

		//aR=bM^aR;
		state.aR= state.bM^ state.aR;

		//bk=F&(~c);
		state.bk= state.F&(~ state.c);

		//j=bk&(~r);
		state.j= state.bk&(~ state.r);

		//aY=bk&(~r);
		state.aY= state.bk&(~ state.r);

		//cl=c|bk;
		state.cl= state.c| state.bk;

		//ct=cl&(~r);
		state.ct= state.cl&(~ state.r);

		//bG=cl&(~r);
		state.bG= state.cl&(~ state.r);

		//bG=c^bG;
		state.bG= state.c^ state.bG;

		//ai=bk^ai;
		state.ai= state.bk^ state.ai;

		//cB=bk&(~r);
		state.cB= state.bk&(~ state.r);

		//cB=c^cB;
		state.cB= state.c^ state.cB;

		//aT=F|c;
		state.aT= state.F| state.c;

		//au=aT^au;
		state.au= state.aT^ state.au;

		//aT=F&(~r);
		state.aT= state.F&(~ state.r);

		//ae=c&(~F);
		state.ae= state.c&(~ state.F);

		//aY=ae^aY;
		state.aY= state.ae^ state.aY;

		//bx=c&(~ae);
		state.bx= state.c&(~ state.ae);

		//ct=bx^ct;
		state.ct= state.bx^ state.ct;

		//aD=r|bx;
		state.aD= state.r| state.bx;

		//aD=ae^aD;
		state.aD= state.ae^ state.aD;

		//cD=ae&(~r);
		state.cD= state.ae&(~ state.r);

		//cD=cl^cD;
		state.cD= state.cl^ state.cD;

		//cl=ae^r;
		state.cl= state.ae^ state.r;

		//aQ=F&(~r);
		state.aQ= state.F&(~ state.r);

		//aQ=F^aQ;
		state.aQ= state.F^ state.aQ;

		//cp=F&c;
		state.cp= state.F& state.c;

		//cp=cp&(~r);
		state.cp= state.cp&(~ state.r);

		//cp=bx^cp;
		state.cp= state.bx^ state.cp;

		//bS=bI^bS;
		state.bS= state.bI^ state.bS;

		//bS=aL&bS;
		state.bS= state.aL& state.bS;

		//cm=bI^cm;
		state.cm= state.bI^ state.cm;

		//bS=cm^bS;
		state.bS= state.cm^ state.bS;

		//bS=bS|bi;
		state.bS= state.bS| state.bi;

		//bS=bO^bS;
		state.bS= state.bO^ state.bS;

		//f=bS^f;
		state.f= state.bS^ state.f;

		//bS=bE&bl;
		state.bS= state.bE& state.bl;

		//bS=at^bS;
		state.bS= state.at^ state.bS;

		//at=al&bS;
		state.at= state.al& state.bS;

		//at=bI^at;
		state.at= state.bI^ state.at;

		//aW=at^aW;
		state.aW= state.at^ state.aW;

		//bS=al&(~bS);
		state.bS= state.al&(~ state.bS);

		//bS=am^bS;
		state.bS= state.am^ state.bS;

		//bS=aL&bS;
		state.bS= state.aL& state.bS;

		//bS=P^bS;
		state.bS= state.P^ state.bS;

		//bS=bi|bS;
		state.bS= state.bi| state.bS;

		//bS=aW^bS;
		state.bS= state.aW^ state.bS;

		//g=bS^g;
		state.g= state.bS^ state.g;

		//bS=g&p;
		state.bS= state.g& state.p;

		//bS=p^bS;
		state.bS= state.p^ state.bS;

		//bS=K&(~bS);
		state.bS= state.K&(~ state.bS);

		//aW=g&cy;
		state.aW= state.g& state.cy;

		//aW=p^aW;
		state.aW= state.p^ state.aW;

		//P=K&(~aW);
		state.P= state.K&(~ state.aW);

		//aW=K&(~aW);
		state.aW= state.K&(~ state.aW);

		//am=p^g;
		state.am= state.p^ state.g;

		//am=K&(~am);
		state.am= state.K&(~ state.am);

		//at=g&bJ;
		state.at= state.g& state.bJ;

		//at=bJ^at;
		state.at= state.bJ^ state.at;

		//bI=K&(~g);
		state.bI= state.K&(~ state.g);

		//bO=g&p;
		state.bO= state.g& state.p;

		//bO=cE^bO;
		state.bO= state.cE^ state.bO;

		//bO=K&(~bO);
		state.bO= state.K&(~ state.bO);

		//cm=g&(~cy);
		state.cm= state.g&(~ state.cy);

		//cm=cz^cm;
		state.cm= state.cz^ state.cm;

		//bI=cm^bI;
		state.bI= state.cm^ state.bI;

		//bS=cm^bS;
		state.bS= state.cm^ state.bS;

		//bS=bS&(~bu);
		state.bS= state.bS&(~ state.bu);

		//cm=g&(~p);
		state.cm= state.g&(~ state.p);

		//cm=cz^cm;
		state.cm= state.cz^ state.cm;

		//cm=K&cm;
		state.cm= state.K& state.cm;

		//bx=g&cz;
		state.bx= state.g& state.cz;

		//bx=cz^bx;
		state.bx= state.cz^ state.bx;

		//cs=g&(~cz);
		state.cs= state.g&(~ state.cz);

		//cs=X^cs;
		state.cs= state.X^ state.cs;

		//am=cs^am;
		state.am= state.cs^ state.am;

		//am=am&(~bu);
		state.am= state.am&(~ state.bu);

		//aq=g&(~aq);
		state.aq= state.g&(~ state.aq);

		//aq=aq&(~K);
		state.aq= state.aq&(~ state.K);

		//aq=bu|aq;
		state.aq= state.bu| state.aq;

		//aq=bI^aq;
		state.aq= state.bI^ state.aq;

		//bI=g&X;
		state.bI= state.g& state.X;

		//bI=cE^bI;
		state.bI= state.cE^ state.bI;

		//bI=K&(~bI);
		state.bI= state.K&(~ state.bI);

		//cs=g&p;
		state.cs= state.g& state.p;

		//cs=K&(~cs);
		state.cs= state.K&(~ state.cs);

		//cs=at^cs;
		state.cs= state.at^ state.cs;

		//cs=cs&(~bu);
		state.cs= state.cs&(~ state.bu);

		//cv=g&(~cz);
		state.cv= state.g&(~ state.cz);

		//cv=p^cv;
		state.cv= state.p^ state.cv;

		//R=cv^R;
		state.R= state.cv^ state.R;

		//aw=R^aw;
		state.aw= state.R^ state.aw;
	}


}
