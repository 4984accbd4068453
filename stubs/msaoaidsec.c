/* Stand-in for the MSA OAID security library (libmsaoaidsec.so): App only needs
 * System.loadLibrary("msaoaidsec") to succeed, so this library is empty. */
void msaoaidsec_stub(void) {}
